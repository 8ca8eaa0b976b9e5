package matti.shape;

import matti.gui.Canvas2;
import matti.gui.MApplet;

public class ShapePanel extends matti.board.Board {
    protected boolean resizable;
    public ShapePanel(MApplet applet) {
        super(applet);
    }

    public ShapePanel(Canvas2 parent) {
        super(parent);
    }

    public matti.board.Transformation getCurrentTransformation() {
        return transformation;
    }

    public Object getBackdrop() {
        throw new UnsupportedOperationException("not written yet");
    }

    public double getTopY() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setResizable(boolean flag) {
        this.resizable = flag;
    }
}
