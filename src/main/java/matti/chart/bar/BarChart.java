package matti.chart.bar;

import matti.geom.Rect;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.MApplet;

/**
 * A chart of bars standing on a baseline, one for each whole number of the range, their heights
 * the values on a scale that starts at 0 (reset to 0..1).
 */
public class BarChart extends Canvas2 {

   protected Bar[] bars = new Bar[0];
   protected double rangeMin = 0, rangeMax = 1;
   protected double scaleMax = 1;
   protected Rect plotArea = new Rect(0, 0, 0, 0);
   protected Color2 barColor;
   protected Color2 outlineColor;
   protected boolean valuePopupEnabled = true;
   protected boolean labelPopupEnabled = true;
   protected boolean barsSelectable = true;
   protected boolean barsDraggable = true;

   public BarChart(MApplet applet) {
      super(applet);
   }

   public BarChart(Canvas2 parent) {
      super(parent);
   }

   public void setBarCount(int n) {
      bars = new Bar[n];
      for (int i = 0; i < n; i++) {
         bars[i] = new Bar();
         bars[i].setFillColor(barColor);
      }
   }

   public int getBarCount() { return bars.length; }
   public Bar[] getBars() { return bars; }

   /** The range of the horizontal axis. */
   public void setRange(double min, double max) {
      rangeMin = min;
      rangeMax = max;
   }

   /** The scale goes back to 0..1. */
   public void resetScale() { scaleMax = 1; }

   public void setPlotArea(Rect r) { plotArea = r; }
   public int getPlotHeight() { return Math.round(plotArea.height); }
   /** The y of the line the bars stand on. */
   public int getBaseline() { return Math.round(plotArea.y + plotArea.height); }

   /** Sets each bar's value to its share of the total; a total of 0 gives empty bars. */
   public void setData(int[] counts, int total) {
      for (int i = 0; i < bars.length; i++) {
         bars[i].setValue(total == 0 || i >= counts.length ? 0 : (double) counts[i] / total);
      }
   }

   public void clearData() {
      for (Bar b : bars) b.setValue(0);
   }

   /** Fits each bar's rectangle to its value and slot in the plot area. */
   public void layoutBars() {
      if (bars.length == 0) return;
      double w = plotArea.width / bars.length;
      for (int i = 0; i < bars.length; i++) {
         Bar b = bars[i];
         b.width = (int) Math.round(w);
         b.height = (int) Math.round(b.getValue() / scaleMax * plotArea.height);
         b.x = (int) Math.round(plotArea.x + i * w);
         b.y = getBaseline() - b.height;
      }
   }

   public String formatNumber(double value, int decimals) {
      return matti.util.MathUtil.format(value, decimals);
   }

   public void setBarColor(Color2 c) {
      barColor = c;
      for (Bar b : bars) b.setFillColor(c);
   }
   public void setOutlineColor(Color2 c) { outlineColor = c; }
   public void setValuePopupEnabled(boolean b) { valuePopupEnabled = b; }
   public void setLabelPopupEnabled(boolean b) { labelPopupEnabled = b; }
   public void setBarsSelectable(boolean b) { barsSelectable = b; }
   public void setBarsDraggable(boolean b) { barsDraggable = b; }

   /** Draws the bars in their fill colours, outlined when an outline colour is set. */
   protected void draw(Graphics2 g) {
      layoutBars();
      for (Bar b : bars) {
         int bx = Math.round(b.x), by = Math.round(b.y);
         int bw = Math.round(b.width), bh = Math.round(b.height);
         if (b.getFillColor() != null) g.setColor(b.getFillColor());
         g.fillRect(bx, by, bw, bh);
         if (outlineColor != null) {
            g.setColor(outlineColor);
            g.drawSegment(bx, by, bx + bw, by);
            g.drawSegment(bx, by, bx, by + bh);
            g.drawSegment(bx + bw, by, bx + bw, by + bh);
         }
      }
   }
}
