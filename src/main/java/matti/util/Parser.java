package matti.util;

/** TextUtil under another name. */
public class Parser extends TextUtil {

    public static int round(double value) {
        return MathUtil.round(value);
    }
}
