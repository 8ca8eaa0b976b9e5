package matti.f;

/** matti.util.RandomUtil under another name. */
public class RandomUtil extends matti.util.RandomUtil {
}
