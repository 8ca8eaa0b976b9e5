package matti.shape;

import matti.geom.Point;

/** A shape as a figure: where it is and what it covers. */
public interface Figure extends Shape {
    boolean contains(Point point);

    Point getPosition();
}
