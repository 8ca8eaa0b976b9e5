package matti.shape;

import matti.board.PolygonShape;

/** The drag of a shape panel's shape; the panel draws the shape where the pointer is. */
public class ShapeView extends matti.board.Transformation {
    protected boolean movable;

    public ShapeView(ShapePanel panel, PolygonShape shape) {
        super(panel, shape);
    }

    public void setMovable(boolean flag) {
        movable = flag;
    }
}
