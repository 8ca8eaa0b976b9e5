package matti.gui.controls;

public class Toolbar extends matti.gui.Widget {
    public Toolbar() {
    }

    public Toolbar(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public Toolbar(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public java.util.Enumeration getItems() {
        throw new UnsupportedOperationException("not written yet");
    }
}
