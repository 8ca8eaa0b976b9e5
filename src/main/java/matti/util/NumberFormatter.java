package matti.util;

/** MathUtil under another name. */
public class NumberFormatter extends MathUtil {
}
