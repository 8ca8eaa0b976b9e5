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

    /** This button family's drawing hook: it draws with the k pencil; by default the plain button. */
    protected void draw(matti.gui.k k) {
        super.draw(k);
    }

    protected void draw(matti.gui.Graphics2 g) {
        draw(g instanceof matti.gui.k ? (matti.gui.k) g : new matti.gui.k(g));
    }
}
