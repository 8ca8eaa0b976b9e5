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
