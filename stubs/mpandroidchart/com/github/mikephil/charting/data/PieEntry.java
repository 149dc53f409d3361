// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central):
// only the members this app calls.
package com.github.mikephil.charting.data;

public class PieEntry {
  private final float value;

  public PieEntry(float value) { this.value = value; }

  public float getValue() { return value; }
}
