package matti.a;

import matti.d.k;
import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.gui.j;

public class m extends matti.a.n {
    public m(MApplet applet) {
        super(applet);
    }

    public m(Canvas2 parent) {
        super(parent);
    }

    /** Removes the pieces (the bead widgets added with try_). */
    public void jt() {
        removeAll();
    }

    public double hb() {
        // The world y at the bottom edge.
        return getYMin();
    }

    public double hc() {
        // The world x at the left edge.
        return getXMin();
    }

    public double hg() {
        // The world y at the top edge.
        return getYMax();
    }

    public double hh() {
        // The world x at the right edge.
        return getXMax();
    }

    public void try_(j j) {
        // A bead (or any widget piece) joins the board's widgets and is drawn with them.
        add(j);
    }

    /** This board's drawing hook: it draws with the k pencil; by default what the board holds. */
    public void draw(matti.gui.k k) {
        super.draw(k);
    }

    protected void draw(matti.gui.Graphics2 g) {
        draw(g instanceof matti.gui.k ? (matti.gui.k) g : new matti.gui.k(g));
    }

    public void x(matti.gui.k k) {
        // Draws the pieces (the board's widgets) over what the board drew.
        drawChildren(k);
    }

    /** The transformer a press on a piece starts. */
    protected l if__2(f f, k k) {
        return new l(this, f);
    }

    protected matti.board.Transformation createItemTransformation(Canvas2 item, matti.geom.Point point) {
        return item instanceof f ? if__2((f) item, new k(point.x, point.y)) : null;
    }

    public void if_(matti.a.b.c shape) {
        throw new UnsupportedOperationException("not written yet");
    }
}
