package matti.a;

import matti.gui.Widget;

/** The drag of a widget a drag scene holds as a shape: the widget's box follows the pointer. */
public class DragHandle extends matti.board.Handle {
    /** The widget dragged. */
    protected Widget widget;

    /** The centre of the widget's box at the press (when the widget is a board item). */
    protected matti.geom.Point startCentre;

    public DragHandle(DragScene dragScene, Widget widget) {
        this.board = dragScene;
        this.widget = widget;
    }

    public void beginTransformation(matti.geom.Point point) {
        super.beginTransformation(point);
        if (widget instanceof matti.items.BoardItem) {
            startCentre = ((matti.items.BoardItem) widget).getBoundingBox().getCenter();
        }
    }

    public void transform(matti.geom.Point point) {
        super.transform(point);
        if (startCentre != null) {
            ((matti.items.BoardItem) widget).setPosition(
                    new matti.geom.Point(startCentre.x + point.x - startPoint.x, startCentre.y + point.y - startPoint.y));
            board.repaint();
        }
    }
}
