package matti.world;

import matti.board.PolygonShape;
import matti.geom.Point;
import matti.gui.Canvas2;
import matti.gui.MApplet;

public class WorldCanvas extends matti.board.Board {
    protected boolean selectionEnabled;

    public WorldCanvas(MApplet applet) {
        super(applet);
    }

    public WorldCanvas(Canvas2 parent) {
        super(parent);
    }

    public void addMouseOverListener(MouseOverListener listener) {
        if (!pointerListeners.contains(listener)) {
            pointerListeners.addElement(listener);
        }
    }

    public void addTransformationListener(TransformationListener listener) {
        if (!transformationListeners.contains(listener)) {
            transformationListeners.addElement(listener);
        }
    }

    public void setSelectionEnabled(boolean flag) {
        selectionEnabled = flag;
    }

    public void addObject(PolygonShape object) {
        addShape(object);
    }

    public void clearLabels() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void pointerMoved(Point point) {
        throw new UnsupportedOperationException("not written yet");
    }
}
