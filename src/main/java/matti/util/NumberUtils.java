package matti.util;

/** MathUtil under another name. */
public class NumberUtils extends MathUtil {
}
