package matti.shapes;

import matti.geom.Point;

/** A shape as the shape scenes see it: any object on the board, a widget too. */
public interface Shape extends matti.shape.Shape {
    boolean contains(Point point);
}
