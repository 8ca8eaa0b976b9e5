/*
 * Immutable fraction arithmetic: every operation builds a new Scalar through the two-argument
 * constructor, which normalises the sign and reduces, so equals and hashCode can compare fields
 * directly.
 */
package matti.math.rational;

/** A rational number kept in lowest terms with a positive denominator. */
public class Scalar {
   private final long num, den;

   public Scalar(long whole) {
      this(whole, 1);
   }

   public Scalar(long num, long den) {
      // A zero denominator is rejected with an ArithmeticException.
      if (den == 0) throw new ArithmeticException("zero denominator");
      // The sign moves to the numerator: 3/-6 becomes -3/6.
      if (den < 0) { num = -num; den = -den; }
      // The gcd is 3 here, so -3/6 is stored as -1/2.
      long g = gcd(Math.abs(num), den);
      this.num = g == 0 ? num : num / g;
      this.den = g == 0 ? den : den / g;
   }

   private static long gcd(long a, long b) {
      while (b != 0) { long r = a % b; a = b; b = r; }
      return a;
   }

   public long getNumerator() { return num; }
   public long getDenominator() { return den; }

   public Scalar plus(Scalar s) { return new Scalar(num * s.den + s.num * den, den * s.den); }
   public Scalar minus(Scalar s) { return new Scalar(num * s.den - s.num * den, den * s.den); }
   public Scalar times(Scalar s) { return new Scalar(num * s.num, den * s.den); }
   public Scalar times(int n) { return new Scalar(num * n, den); }
   public Scalar dividedBy(Scalar s) { return new Scalar(num * s.den, den * s.num); }

   /**
    * Cross-multiplying works because both denominators are positive: 1/2 against 2/3 compares 3
    * with 4 and gives a negative result.
    */
   public int compareTo(Scalar s) { return Long.compare(num * s.den, s.num * den); }
   /**
    * 7/2 is greater than 3 because 7 > 3 * 2.
    */
   public boolean isGreaterThan(int n) { return num > n * den; }
   public boolean isLessThan(int n) { return num < n * den; }

   public double getValue() { return (double) num / den; }
   public double toDouble() { return getValue(); }

   public boolean equals(Object o) {
      return o instanceof Scalar && ((Scalar) o).num == num && ((Scalar) o).den == den;
   }
   /**
    * Equal fractions hash alike because they are stored in the same reduced form.
    */
   public int hashCode() { return (int) (num * 31 + den); }

   /** "3", "-1/2". */
   public String toString() { return den == 1 ? Long.toString(num) : num + "/" + den; }
}
