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
}
