package matti.util;

/** RandomUtil under another name. */
public class RandomNumbers extends RandomUtil {
}
