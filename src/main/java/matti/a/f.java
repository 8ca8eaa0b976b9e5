package matti.a;

import matti.gui.c_2;

/** A shape, as the obfuscated board classes name it. */
public interface f extends matti.shape.Shape {
    void a(c_2 c_2);

    /** True if the point (in world units) is on the shape; a board hit-tests widget shapes by it. */
    default boolean contains(matti.d.DoublePoint p) {
        return false;
    }
}
