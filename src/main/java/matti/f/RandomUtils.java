package matti.f;

/** matti.util.RandomUtil under another name. */
public class RandomUtils extends matti.util.RandomUtil {
}
