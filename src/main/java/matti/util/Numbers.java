package matti.util;

/** MathUtil under another name, with parsing and random ranges. */
public class Numbers extends MathUtil {

    public static double[] parseDoubles(String text) {
        return TextUtil.parseDoubles(text);
    }

    public static int randomInRange(int lo, int hi) {
        return RandomUtil.randomInt(lo, hi);
    }

    /** Whether c can be part of a typed number: a digit, a point, a sign or an exponent mark. */
    public static boolean isNumberChar(char c) {
        return Character.isDigit(c) || c == '.' || c == '-' || c == '+' || c == 'e' || c == 'E';
    }

    /** The same test for a key event's character code. */
    public static boolean isNumberChar(int c) {
        return isNumberChar((char) c);
    }
}
