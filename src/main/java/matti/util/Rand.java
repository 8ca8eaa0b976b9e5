package matti.util;

/** RandomUtil under another name. */
public class Rand extends RandomUtil {
}
