package matti.board;

import matti.geom.Point;

/** A shape placed by its position (its centre), which a drag or the arrow keys move. */
public abstract class Movable extends Shape implements MovableShape {
    public Movable() {
    }

    public Movable(Board board) {
        super(board);
    }

    public Point getCenter() {
        return getPosition();
    }

    public void setCenter(Point center) {
        setPosition(center);
    }

    public abstract void setPosition(Point position);
}
