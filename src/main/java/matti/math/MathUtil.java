package matti.math;

/** matti.util.MathUtil under the name some applets import. */
public class MathUtil extends matti.util.MathUtil {
   /** The value rounded to the given number of decimals, e.g. 2.345 and 1 give 2.3. */
   public static double round(double value, int decimals) {
      return roundTo(value, decimals);
   }
}
