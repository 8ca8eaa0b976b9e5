package matti.gui.c;

public class PencilButton extends matti.gui.controls.Button {
    public PencilButton(matti.gui.g g) {
        super(g);
    }

    public PencilButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    public PencilButton(matti.gui.MApplet mApplet) {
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
