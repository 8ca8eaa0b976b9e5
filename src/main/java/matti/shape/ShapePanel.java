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

    /** The drag going on; while the release that ends it is handled (endTransformation), the drag it ended. */
    public matti.board.Transformation getCurrentTransformation() {
        return getDragState();
    }

    /** What the panel's parts are drawn over: the backdrop set, else the panel's background. */
    public Object getBackdrop() {
        return backdrop != null ? backdrop : getBackground();
    }

    /** The world y of the panel's top edge. */
    public double getTopY() {
        return getYMax();
    }

    /** The panel draws through a draw context: draw(DrawContext), which a panel adds to (edges under the shapes). */
    protected void draw(matti.gui.Graphics2 g) {
        draw(g instanceof matti.gui.DrawContext ? (matti.gui.DrawContext) g : new matti.gui.DrawContext(g));
    }

    public void draw(matti.gui.DrawContext g) {
        super.draw((matti.gui.Graphics2) g);
    }

    public void setResizable(boolean flag) {
        this.resizable = flag;
    }
}
