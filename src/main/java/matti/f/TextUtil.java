package matti.f;

/** matti.util.TextUtil under another name. */
public class TextUtil extends matti.util.TextUtil {
}
