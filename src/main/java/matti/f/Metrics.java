package matti.f;

/** matti.util.MathUtil under another name. */
public class Metrics extends matti.util.MathUtil {
}
