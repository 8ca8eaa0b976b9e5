package matti.gui.c;

public class a extends matti.gui.controls.Button {
    public a(matti.gui.g g) {
        super(g);
    }

    public a(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    public a(matti.gui.MApplet mApplet) {
        super(mApplet);
    }
}
