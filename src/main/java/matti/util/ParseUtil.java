/*
 * TextUtil under another name, adding two shortcuts that forward straight to TextUtil.split and
 * MathUtil.roundTo.
 */
package matti.util;

/** TextUtil under another name. */
public class ParseUtil extends TextUtil {

    public static String[] splitList(String text) {
        return split(text);
    }

    public static double round(double value, int decimals) {
        return MathUtil.roundTo(value, decimals);
    }
}
