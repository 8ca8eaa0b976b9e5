package matti.shapes;

import matti.gui.Widget;

public class Drag extends Dragger {
    protected boolean redrawEnabled;

    public Drag(ShapeCanvas shapeCanvas, Widget widget) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setRedrawEnabled(boolean flag) {
        redrawEnabled = flag;
    }
}
