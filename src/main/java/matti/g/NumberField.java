package matti.g;

/** The entry field under another name (see KeyEvent). */
public class NumberField extends matti.g.KeyEvent {
    public NumberField(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public NumberField(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public NumberField(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }
}
