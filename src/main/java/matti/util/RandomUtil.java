package matti.util;

import java.util.Random;

import matti.geom.Point;

/**
 * Random numbers and points. Integer ranges include both ends; double ranges run from the first
 * bound towards the second. Rectangles are given as x range then y range.
 */
public class RandomUtil {
    private static final Random RANDOM = new Random();

    /** An int from lo to hi, both included (in either order). */
    public static int randomInt(int lo, int hi) {
        int min = Math.min(lo, hi), max = Math.max(lo, hi);
        return min + RANDOM.nextInt(max - min + 1);
    }

    /** An int from 0 to n - 1. */
    public static int randomInt(int n) {
        return n <= 0 ? 0 : RANDOM.nextInt(n);
    }

    /** A double between lo and hi. */
    public static double randomDouble(double lo, double hi) {
        return lo + RANDOM.nextDouble() * (hi - lo);
    }

    public static double random(double lo, double hi) {
        return randomDouble(lo, hi);
    }

    /** An int from 0 up to n - 1. */
    public static int random(int n) {
        return RANDOM.nextInt(n);
    }

    public static int random(int lo, int hi) {
        return randomInt(lo, hi);
    }

    public static int between(int lo, int hi) {
        return randomInt(lo, hi);
    }

    public static double between(double lo, double hi) {
        return randomDouble(lo, hi);
    }

    public static int randomInRange(int lo, int hi) {
        return randomInt(lo, hi);
    }

    /** A point with x between x0 and x1 and y between y0 and y1. */
    public static Point randomPoint(double x0, double x1, double y0, double y1) {
        return new Point(randomDouble(x0, x1), randomDouble(y0, y1));
    }

    public static Point random(double x0, double x1, double y0, double y1) {
        return randomPoint(x0, x1, y0, y1);
    }

    public static Point inRect(double x0, double x1, double y0, double y1) {
        return randomPoint(x0, x1, y0, y1);
    }

    /**
     * A start seed for a multiplicative congruential generator with this multiplier and modulus:
     * a number from 1 to modulus - 1.
     */
    public static int seed(int multiplier, int modulus) {
        return 1 + RANDOM.nextInt(Math.max(modulus - 1, 1));
    }
}
