package matti.world;

import matti.board.PolygonShape;
import matti.geom.Point2;
import matti.gui.Canvas2;
import matti.gui.MApplet;

public class WorldCanvas extends matti.gui.Scene {
    protected boolean selectionEnabled;

    public WorldCanvas(MApplet applet) {
        super(applet);
    }

    public WorldCanvas(Canvas2 parent) {
        super(parent);
    }

    public void addMouseOverListener(MApplet mApplet) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addTransformationListener(Object o) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSelectionEnabled(boolean flag) {
        selectionEnabled = flag;
    }

    public void addObject(PolygonShape polygonShape) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void clearLabels() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void pointerMoved(Point2 point2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
