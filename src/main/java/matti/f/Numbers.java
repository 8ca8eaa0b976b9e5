package matti.f;

/** matti.util.Numbers under another name. */
public class Numbers extends matti.util.Numbers {
}
