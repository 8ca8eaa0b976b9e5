package matti.shapes;

import matti.board.Transformation;
import matti.geom.Vector2;
import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.world.Transformable;

public class ShapeCanvas extends matti.board.Board {
    protected boolean dragging;

    public ShapeCanvas(MApplet applet) {
        super(applet);
    }

    public ShapeCanvas(Canvas2 parent) {
        super(parent);
    }

    public void addPointerListener(PointerListener listener) {
        if (!pointerListeners.contains(listener)) {
            pointerListeners.addElement(listener);
        }
    }

    public void addTransformListener(TransformationListener listener) {
        if (!transformationListeners.contains(listener)) {
            transformationListeners.addElement(listener);
        }
    }

    public Drag getDrag() {
        return transformation instanceof Drag ? (Drag) transformation : null;
    }

    public void setDragging(boolean flag) {
        dragging = flag;
    }

    public void addTransformationListener(matti.world.TransformationListener listener) {
        if (!transformationListeners.contains(listener)) {
            transformationListeners.addElement(listener);
        }
    }

    public void removeItems() {
        throw new UnsupportedOperationException("not written yet");
    }

    protected Transformation updateDraggable(Transformable transformable, Vector2 vector2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void acceptShape(Shape shape) {
        throw new UnsupportedOperationException("not written yet");
    }
}
