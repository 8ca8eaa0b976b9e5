package matti.shapes;

/**
 * Drags a shape as any transformation does. On a board that turns its shapes (a rotation step set),
 * a press near a corner of a polygon shape turns it about its centre instead, with the pointer: in
 * whole steps of the board's rotation step while the toggle is active, freely while it is not; and
 * when active, a press and release at the same place (a click, no drag) turns it a quarter turn.
 */
public class ToggleTransformation extends matti.board.Transformation {
    protected boolean active;

    /** True once the pointer moved away from where it was pressed. */
    protected boolean moved;

    /** While the press turns the shape: the centre it turns about, and how far it has turned. */
    protected matti.geom.Point center;
    protected double turned;

    public ToggleTransformation() {
    }

    public ToggleTransformation(matti.board.Board board, matti.board.Shape shape) {
        super(board, shape);
    }

    public void setActive(boolean flag) {
        active = flag;
    }

    public void beginTransformation(matti.geom.Point point) {
        super.beginTransformation(point);
        if (shape instanceof matti.board.PolygonShape && board.getRotationStep() > 0 && board.nearCorner(shape, point)) {
            center = ((matti.board.PolygonShape) shape).getCenter();
        }
    }

    public void transform(matti.geom.Point point) {
        if (startPoint != null && (point.x != startPoint.x || point.y != startPoint.y)) {
            moved = true;
        }
        if (center == null) {
            super.transform(point);
            return;
        }
        lastPoint = point;
        double angle = Math.atan2(point.y - center.y, point.x - center.x)
                - Math.atan2(startPoint.y - center.y, startPoint.x - center.x);
        if (active) {
            angle = board.getRotationStep() * Math.round(angle / board.getRotationStep());
        }
        if (angle != turned) {
            ((matti.board.PolygonShape) shape).rotateBy(center, angle - turned);
            turned = angle;
            board.repaint();
        }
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
