package matti.util;

import matti.geom.Point;

/** Rounding, clamping, number formatting, and random numbers (see RandomUtil). */
public class MathUtil {

    /** The nearest int. */
    public static int round(double value) {
        return (int) Math.round(value);
    }

    public static int round(int value) {
        return value;
    }

    /** value rounded to this many decimals. */
    public static double roundTo(double value, int decimals) {
        double scale = Math.pow(10, decimals);
        return Math.round(value * scale) / scale;
    }

    /** The int part, cut towards zero. */
    public static int toInt(double value) {
        return (int) value;
    }

    public static int toInt(int value) {
        return value;
    }

    public static int nonNegative(int value) {
        return Math.max(0, value);
    }

    public static int half(int value) {
        return value / 2;
    }

    /** value held within min and max. */
    public static double fitStep(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    // ---- formatting

    /**
     * value with at most decimals digits after the point; trailing zeros (and a bare point) are
     * dropped unless keepZeros.
     */
    public static String format(double value, int decimals, boolean keepZeros) {
        if (Double.isNaN(value) || Double.isInfinite(value))
            return String.valueOf(value);
        java.math.BigDecimal number = java.math.BigDecimal.valueOf(value).setScale(Math.max(decimals, 0),
                java.math.RoundingMode.HALF_UP);
        if (!keepZeros)
            number = number.stripTrailingZeros();
        String text = number.toPlainString();
        return text.equals("-0") ? "0" : text;
    }

    public static String format(double value, int decimals) {
        return format(value, decimals, false);
    }

    /** value with up to four decimals, trailing zeros dropped. */
    public static String format(double value) {
        return format(value, 4, false);
    }

    /** value with exactly decimals digits after the point. */
    public static String formatDecimals(double value, int decimals) {
        return format(value, decimals, true);
    }

    public static String formatNumber(double value, int decimals) {
        return format(value, decimals, false);
    }

    public static String formatNumber(double value, int decimals, boolean keepZeros) {
        return format(value, decimals, keepZeros);
    }

    // ---- random numbers

    public static int randomInt(int lo, int hi) {
        return RandomUtil.randomInt(lo, hi);
    }

    /** A random number from lo up to (not including) hi. */
    public static double random(double lo, double hi) {
        return RandomUtil.randomDouble(lo, hi);
    }

    public static double randomBetween(double lo, double hi) {
        return RandomUtil.randomDouble(lo, hi);
    }

    public static int randomBetween(int lo, int hi) {
        return RandomUtil.randomInt(lo, hi);
    }

    /** A point within the rectangle with corners (x0, y0) and (x1, y1). */
    public static Point randomPoint(double x0, double y0, double x1, double y1) {
        return RandomUtil.randomPoint(x0, x1, y0, y1);
    }

    /** A point with x from left to right and y from top to bottom. */
    public static Point randomPoint(int left, int right, int top, int bottom) {
        return RandomUtil.randomPoint(left, right, top, bottom);
    }
}
