package matti.shapes;

import matti.geom.Point;
import matti.geom.Rectangle;

/** A shape of a shape canvas that the user moves with the pointer. */
public interface Movable extends Shape {
    boolean isMovable();

    boolean isSelectable();

    boolean contains(Point p);

    Rectangle getBoundingBox();

    Point getCenter();

    void moveBy(Point delta);
}
