package matti.shapes;

/**
 * Drags a shape as any transformation does; when active, a press and release at the same place
 * (a click, no drag) turns a polygon shape a quarter turn about its centre instead.
 */
public class ToggleTransformation extends matti.board.Transformation {
    protected boolean active;

    /** True once the pointer moved away from where it was pressed. */
    protected boolean moved;

    public ToggleTransformation() {
    }

    public ToggleTransformation(matti.board.Board board, matti.board.Shape shape) {
        super(board, shape);
    }

    public void setActive(boolean flag) {
        active = flag;
    }

    public void transform(matti.geom.Point point) {
        if (startPoint != null && (point.x != startPoint.x || point.y != startPoint.y)) {
            moved = true;
        }
        super.transform(point);
    }

    public void endTransformation(matti.geom.Point point) {
        super.endTransformation(point);
        if (active && !moved && shape instanceof matti.board.PolygonShape) {
            matti.board.PolygonShape polygon = (matti.board.PolygonShape) shape;
            polygon.rotate(polygon.getCenter(), Math.PI / 2);
            board.repaint();
        }
    }
}
