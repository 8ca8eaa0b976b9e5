package matti.shapes;

import matti.gui.Color2;

/** A shape with a fill colour. */
public interface ColoredShape {
    void setFillColor(Color2 color);
}
