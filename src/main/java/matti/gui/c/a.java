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

    /** This button family's drawing hook: it draws with the PaintGraphics pencil; by default the plain button. */
    protected void draw(matti.gui.PaintGraphics k) {
        super.draw(k);
    }

    protected void draw(matti.gui.Graphics2 g) {
        draw(g instanceof matti.gui.PaintGraphics ? (matti.gui.PaintGraphics) g : new matti.gui.PaintGraphics(g));
    }
}
