package matti.a;

import matti.gui.PaletteColor;

/** A shape, as the obfuscated board classes name it. */
public interface f extends matti.shape.Shape {
    void a(PaletteColor PaletteColor);

    /** True if the point (in world units) is on the shape; a board hit-tests widget shapes by it. */
    default boolean contains(matti.d.k p) {
        return false;
    }
}
