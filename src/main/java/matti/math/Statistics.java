package matti.math;

import java.util.Arrays;

/** Statistics of the first count values of an array. */
public class Statistics {

   public static double mean(double[] data, int count) {
      double sum = 0;
      for (int i = 0; i < count; i++) sum += data[i];
      return sum / count;
   }

   /** The middle value, or the mean of the two middle values for an even count. */
   public static double median(double[] data, int count) {
      double[] sorted = Arrays.copyOf(data, count);
      Arrays.sort(sorted);
      if (count % 2 == 1) return sorted[count / 2];
      return (sorted[count / 2 - 1] + sorted[count / 2]) / 2;
   }

   /** The population standard deviation (divided by count). */
   public static double standardDeviation(double[] data, int count) {
      double m = mean(data, count);
      double sum = 0;
      for (int i = 0; i < count; i++) sum += (data[i] - m) * (data[i] - m);
      return Math.sqrt(sum / count);
   }
}
