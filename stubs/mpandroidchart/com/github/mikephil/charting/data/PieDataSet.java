// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central):
// only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
  private final List<PieEntry> entries;
  private List<Integer> colors = new ArrayList<>();

  public PieDataSet(List<PieEntry> entries, String label) {
    this.entries = entries;
  }

  public List<PieEntry> getEntries() { return entries; }

  public void setColors(List<Integer> colors) { this.colors = colors; }

  /** The colour for slice i; colours repeat when there are fewer than slices (grey when none). */
  public int getColor(int i) { return colors.isEmpty() ? 0xff888888 : colors.get(i % colors.size()); }

  public void setDrawValues(boolean enabled) {}
}
