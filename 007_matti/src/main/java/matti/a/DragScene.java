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

    public void updateShape(Widget widget) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addShape(Widget piece) {
        if (!shapes.contains(piece)) {
            shapes.addElement(piece);
        }
    }

    public void removeShape(Widget piece) {
        shapes.removeElement(piece);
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

    public matti.gui.Color2 getHighlightColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    protected matti.board.Handle createHandle(Shape shape, matti.geom.Point point) {
        throw new UnsupportedOperationException("not written yet");
    }
}
