package matti.graph;

/** Writes numbers for the graphs. */
public class NumberFormatter {
   /** At most 4 decimals and no trailing zeros: 2.0 gives "2", 1/3 gives "0.3333". */
   public static String format(double d) {
      if (Double.isNaN(d) || Double.isInfinite(d)) return String.valueOf(d);
      java.math.BigDecimal b = java.math.BigDecimal.valueOf(d).setScale(4, java.math.RoundingMode.HALF_UP).stripTrailingZeros();
      if (b.signum() == 0) return "0";
      return b.toPlainString();
   }
}
