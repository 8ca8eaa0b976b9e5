package matti.board;

import matti.geom.Point;

/** A shape that is dragged by the point where it was grabbed. */
public interface DraggableShape {
    Point getLocation();

    void grabAt(Point point);
}
