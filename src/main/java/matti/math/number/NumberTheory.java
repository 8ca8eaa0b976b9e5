package matti.math.number;

/** Divisibility of whole numbers. */
public class NumberTheory {

   /** The greatest common divisor, never negative; gcd(0, 0) is 0. */
   public int gcd(int a, int b) {
      a = Math.abs(a);
      b = Math.abs(b);
      while (b != 0) {
         int r = a % b;
         a = b;
         b = r;
      }
      return a;
   }

   /** The least common multiple, never negative; 0 when either number is 0. */
   public int lcm(int a, int b) {
      if (a == 0 || b == 0) return 0;
      return Math.abs(a / gcd(a, b) * b);
   }
}
