package matti.stats.table;

import matti.geom.Point;

/** One class of a frequency table: its interval [low, high), count and share of the data. */
public class FrequencyClass {
   protected final double low, high;
   protected int count;
   protected int total;

   public FrequencyClass(double low, double high) {
      this.low = low;
      this.high = high;
   }

   /** The interval as a point whose low and high are its ends. */
   public Point getInterval() {
      Point p = new Point(low, high);
      p.low = low;
      p.high = high;
      return p;
   }

   public int getCount() { return count; }

   /** The share of all values in this class, from 0 to 1. */
   public double getFrequency() { return total == 0 ? 0 : (double) count / total; }

   public double getPercentage() { return 100 * getFrequency(); }
}
