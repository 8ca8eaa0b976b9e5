package matti.f;

/** MathUtil under its obfuscated member names. */
public class g {

    /** value held within lo and hi. */
    public static int a(int value, int lo, int hi) {
        return Math.max(lo, Math.min(hi, value));
    }

    public static double a(double value, double lo, double hi) {
        return Math.max(lo, Math.min(hi, value));
    }

    /** A random point with x from x0 to x1 and y from y0 to y1. */
    public static matti.d.DoublePoint a(double x0, double x1, double y0, double y1) {
        return new matti.d.DoublePoint(matti.util.RandomUtil.randomDouble(x0, x1), matti.util.RandomUtil.randomDouble(y0, y1));
    }

    /** base to the power exponent. */
    public static double if_(double base, int exponent) {
        return Math.pow(base, exponent);
    }
}
