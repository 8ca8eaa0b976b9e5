package matti.stats.table;

import matti.gui.Canvas2;
import matti.gui.MApplet;

/**
 * A table of the data split into classes of equal width from the smallest to the largest value;
 * the largest value falls in the last class. A row can be selected.
 */
public class FrequencyTable extends Canvas2 {

   protected double[] data = new double[0];
   protected int classCount = 10;
   protected FrequencyClass[] items = new FrequencyClass[0];
   protected FrequencyClass selected;
   protected boolean showBorder = true;

   public FrequencyTable(MApplet applet) {
      super(applet);
      build();
   }

   public FrequencyTable(Canvas2 parent) {
      super(parent);
      build();
   }

   public void setData(double[] values) {
      data = values == null ? new double[0] : values.clone();
      build();
      redraw();
   }

   public void clearData() {
      setData((double[]) null);
   }

   public void setClassCount(int n) {
      classCount = Math.max(1, n);
      build();
      redraw();
   }

   public int getClassCount() { return classCount; }

   /** How many data values the table holds. */
   public int getDataCount() { return data.length; }

   /** The classes; with no data there is still one class count of empty classes over [0, 1). */
   public FrequencyClass[] getItems() { return items; }

   public FrequencyClass getSelected() { return selected; }

   public void setSelected(FrequencyClass c) {
      selected = c;
      onSelectionChanged();
      redraw();
   }

   /** Called after the selection changed. */
   protected void onSelectionChanged() {
   }

   public void setShowBorder(boolean b) { showBorder = b; }

   /** Room kept round the bars, in pixels. */
   private static final int MARGIN = 10;

   /**
    * One bar per class, as high as its count against the fullest class, the selected one in the
    * second data colour; the ends of the whole interval under the axis; a frame unless turned off.
    */
   protected void draw(matti.gui.Graphics2 g) {
      super.draw(g);
      int n = items.length, max = 1, bottom = height - 2 * MARGIN, span = width - 2 * MARGIN;
      for (int i = 0; i < n; i++) {
         max = Math.max(max, items[i].count);
      }
      for (int i = 0; i < n; i++) {
         int x1 = MARGIN + i * span / n, x2 = MARGIN + (i + 1) * span / n;
         int h = items[i].count * (bottom - MARGIN) / max;
         g.setColor(items[i] == selected ? matti.gui.Color2.SECONDARY : matti.gui.Color2.PRIMARY);
         g.fillRect(x1, bottom - h, x2 - x1, h);
         g.setColor(matti.gui.Color2.INK);
         g.drawRect(x1, bottom - h, x2 - x1, h);
      }
      g.setColor(matti.gui.Color2.INK);
      g.drawLine(MARGIN, bottom, width - MARGIN, bottom);
      if (n > 0) {
         int base = bottom + g.getFontHeight();
         g.drawString(matti.util.Numbers.format(items[0].low), MARGIN, base);
         String high = matti.util.Numbers.format(items[n - 1].high);
         g.drawString(high, width - MARGIN - g.stringWidth(high), base);
      }
      if (showBorder) {
         g.drawRect(0, 0, width - 1, height - 1);
      }
   }

   /** A press on a bar selects its class. */
   public void mousePressed(matti.geom.IntPoint point) {
      int n = items.length, span = width - 2 * MARGIN;
      int i = span > 0 ? (point.x - MARGIN) * n / span : -1;
      if (point.x >= MARGIN && i >= 0 && i < n) {
         setSelected(items[i]);
      }
   }

   private void build() {
      double min = 0, max = 1;
      if (data.length > 0) {
         min = max = data[0];
         for (double d : data) { min = Math.min(min, d); max = Math.max(max, d); }
         if (max == min) max = min + 1;
      }
      double width = (max - min) / classCount;
      items = new FrequencyClass[classCount];
      for (int i = 0; i < classCount; i++) {
         items[i] = new FrequencyClass(min + i * width, i == classCount - 1 ? max : min + (i + 1) * width);
         items[i].total = data.length;
      }
      for (double d : data) {
         int i = (int) ((d - min) / width);
         items[Math.min(Math.max(i, 0), classCount - 1)].count++;
      }
      selected = null;
   }
}
