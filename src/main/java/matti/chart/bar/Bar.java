package matti.chart.bar;

import matti.geom.Rect;
import matti.gui.Color2;

/** One bar of a bar chart: its rectangle on the chart, its value and fill colour. */
public class Bar extends Rect {
   protected double value;
   protected Color2 fillColor;

   public Bar() {
      super(0, 0, 0, 0);
   }

   public double getValue() { return value; }
   public void setValue(double v) { value = v; }
   public Color2 getFillColor() { return fillColor; }
   public void setFillColor(Color2 c) { fillColor = c; }
}
