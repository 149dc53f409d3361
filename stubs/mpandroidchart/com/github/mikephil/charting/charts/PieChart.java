// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central):
// only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

/** Draws its entries as a plain ring of slices, in the data set's colours, with a hole. */
public class PieChart extends View {
  private final Description description = new Description();
  private final Legend legend = new Legend();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private PieData data;
  private boolean drawHole = true;
  private int holeColor = 0xffffffff;
  private float holeRadius = 50f;

  public PieChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Description getDescription() { return description; }

  public Legend getLegend() { return legend; }

  public PieData getData() { return data; }

  public void setData(PieData data) { this.data = data; }

  /**
   * This setter and the next two do nothing in this stub. In MPAndroidChart's PieChart they switch
   * values to percentages, toggle slice labels and turn touch handling on or off.
   */
  public void setUsePercentValues(boolean enabled) {}

  public void setDrawEntryLabels(boolean enabled) {}

  public void setTouchEnabled(boolean enabled) {}

  public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }

  public void setHoleColor(int color) { holeColor = color; }

  public float getHoleRadius() { return holeRadius; }

  /** percent of the chart's radius */
  public void setHoleRadius(float percent) { holeRadius = percent; }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (data == null) return;
    float total = 0;
    for (PieEntry e : data.getDataSet().getEntries()) total += e.getValue();
    if (total <= 0) return;
    float r = Math.min(getWidth(), getHeight()) / 2f;
    float cx = getWidth() / 2f, cy = getHeight() / 2f;
    RectF box = new RectF(cx - r, cy - r, cx + r, cy + r);
    float start = -90;
    int i = 0;
    for (PieEntry e : data.getDataSet().getEntries()) {
      float sweep = 360 * e.getValue() / total;
      paint.setColor(data.getDataSet().getColor(i++));
      canvas.drawArc(box, start, sweep, true, paint);
      start += sweep;
    }
    if (drawHole) {
      paint.setColor(holeColor);
      canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
    }
  }
}
