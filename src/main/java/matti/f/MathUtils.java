package matti.f;

/** Random points, as MathUtil has them, for matti.d.DoublePoint points. */
public class MathUtils {

    /** A random point with x from x0 to x1 and y from y0 to y1. */
    public static matti.d.DoublePoint randomPoint(double x0, double x1, double y0, double y1) {
        return new matti.d.DoublePoint(matti.util.RandomUtil.randomDouble(x0, x1), matti.util.RandomUtil.randomDouble(y0, y1));
    }
}
