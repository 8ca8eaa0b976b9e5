package matti.a;

import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.gui.Widget;

public class DragScene extends matti.board.Board {
    public DragScene(MApplet applet) {
        super(applet);
    }

    public DragScene(Canvas2 parent) {
        super(parent);
    }

    /** A widget whose place changed stays among the shapes and is drawn anew (addToScene). */
    public void updateShape(Widget widget) {
        addToScene(widget);
    }

    public void addDragListener(DragListener listener) {
        if (!transformationListeners.contains(listener)) {
            transformationListeners.addElement(listener);
        }
    }

    public void addHoverListener(HoverListener listener) {
        if (!pointerListeners.contains(listener)) {
            pointerListeners.addElement(listener);
        }
    }

    /** The colour the scene marks what the pointer is over with; a scene of its own colours overrides it. */
    public matti.gui.Color2 getHighlightColor() {
        return matti.gui.Color2.HIGHLIGHT;
    }

    /** The drag a press on a shape starts: a widget is dragged by a DragHandle. */
    protected matti.board.Handle createHandle(Shape shape, matti.geom.Point point) {
        return shape instanceof Widget ? new DragHandle(this, (Widget) shape) : null;
    }

    protected matti.board.Transformation createItemTransformation(Canvas2 item, matti.geom.Point point) {
        return item instanceof Shape ? createHandle((Shape) item, point) : null;
    }
}
