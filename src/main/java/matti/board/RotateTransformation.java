package matti.board;

import matti.geom.Point;

/**
 * Turning a shape by its rotation handle (see Board.rotationHandle): the shape turns about its
 * centre by the angle the pointer has swept round it, in whole steps of the board's rotation step
 * when one is set.
 */
public class RotateTransformation extends RotateHandle {
    /** The shape's centre, and how far it has been turned so far. */
    protected Point center;
    protected double turned;

    public RotateTransformation(Board board, PolygonShape shape) {
        super(board, shape);
        center = shape.getPolygon().getBounds().getCenter();
    }

    public void transform(Point point) {
        lastPoint = point;
        double angle = Math.atan2(point.y - center.y, point.x - center.x)
                - Math.atan2(startPoint.y - center.y, startPoint.x - center.x);
        double step = board.getRotationStep();
        if (step > 0) {
            angle = step * Math.round(angle / step);
        }
        if (angle != turned) {
            ((PolygonShape) shape).rotateBy(center, angle - turned);
            turned = angle;
            board.repaint();
        }
    }
}
