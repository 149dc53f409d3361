// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central):
// only the members this app calls.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
