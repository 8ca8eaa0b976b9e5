package matti.math.expr;

/** The value of an evaluated expression; not a number when the expression did not evaluate. */
public class NumericValue {
   private final double value;

   public NumericValue(double value) {
      this.value = value;
   }

   public static final NumericValue NOT_A_NUMBER = new NumericValue(Double.NaN);

   public boolean isNumber() {
      return !Double.isNaN(value) && !Double.isInfinite(value);
   }

   public double doubleValue() {
      return value;
   }

   public String toString() {
      return String.valueOf(value);
   }
}
