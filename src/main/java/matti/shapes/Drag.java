package matti.shapes;

import matti.geom.Point;
import matti.gui.Widget;

/**
 * Moves a widget shape of a shape canvas with the pointer: a Movable's centre follows the
 * pointer from where it was at the press.
 */
public class Drag extends Dragger {
    protected boolean redrawEnabled;

    /** The widget dragged, and its centre at the press. */
    protected Widget item;
    protected Point startCenter;

    public Drag(ShapeCanvas shapeCanvas, Widget widget) {
        super(shapeCanvas, null);
        item = widget;
        redrawEnabled = true;
    }

    public void setRedrawEnabled(boolean flag) {
        redrawEnabled = flag;
    }

    public void beginTransformation(Point point) {
        super.beginTransformation(point);
        startPoint = new Point(point.x, point.y);
        if (item instanceof Movable) {
            startCenter = ((Movable) item).getCenter();
        }
    }

    public void transform(Point point) {
        lastPoint = point;
        if (startCenter != null) {
            ((Movable) item).moveBy(new Point(startCenter.x + point.x - startPoint.x, startCenter.y + point.y - startPoint.y));
        }
        if (redrawEnabled) {
            board.repaint();
        }
    }
}
