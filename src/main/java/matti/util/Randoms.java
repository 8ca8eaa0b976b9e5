package matti.util;

/** RandomUtil under another name. */
public class Randoms extends RandomUtil {
}
