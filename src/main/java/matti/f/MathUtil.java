package matti.f;

/** matti.util.MathUtil under another name. */
public class MathUtil extends matti.util.MathUtil {
}
