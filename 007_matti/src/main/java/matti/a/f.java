package matti.a;

import matti.gui.c_2;

/** A shape, as the obfuscated board classes name it. */
public interface f extends matti.shape.Shape {
    void a(c_2 c_2);
}
