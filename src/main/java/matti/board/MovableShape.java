package matti.board;

import matti.geom.Point;

/** A shape placed by its position, under the name a group moving its shapes uses (see Movable). */
public interface MovableShape {
    Point getPosition();

    void setPosition(Point position);
}
