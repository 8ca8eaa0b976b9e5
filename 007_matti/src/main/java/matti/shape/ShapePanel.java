package matti.shape;

import matti.gui.Canvas2;
import matti.gui.MApplet;

public class ShapePanel extends matti.board.Board {
    public ShapePanel(MApplet applet) {
        super(applet);
    }

    public ShapePanel(Canvas2 parent) {
        super(parent);
    }

    public boolean getCurrentTransformation() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getBackdrop() {
        throw new UnsupportedOperationException("not written yet");
    }

    public double getTopY() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setResizable(boolean flag) {
        throw new UnsupportedOperationException("not written yet");
    }
}
