package matti.shapes;

import matti.gui.Canvas2;
import matti.gui.MApplet;

public class ShapeScene extends matti.board.Board {
    public ShapeScene(MApplet applet) {
        super(applet);
    }

    public ShapeScene(Canvas2 parent) {
        super(parent);
    }

    public void addTransformationListener(TransformationListener listener) {
        if (!transformationListeners.contains(listener)) {
            transformationListeners.addElement(listener);
        }
    }

    /** A press on a widget shape (a chip) selects it, so the scene can read it as selectedShape; it drags none. */
    protected matti.board.Transformation createItemTransformation(Canvas2 item, matti.geom.Point point) {
        if (item instanceof matti.shape.Shape) {
            selectShape((matti.shape.Shape) item);
        }
        return null;
    }
}
