package matti.board;

import matti.geom.Point;

/** A shape placed by its centre, which a drag tool moves. */
public class Movable extends MovableShape {
    public Movable(Board board) {
        super(board);
    }

    public Point getCenter() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCenter(Point center) {
        throw new UnsupportedOperationException("not written yet");
    }
}
