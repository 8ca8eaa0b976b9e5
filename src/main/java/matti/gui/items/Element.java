package matti.gui.items;

/** An item placed in a widget: it keeps its own bounds and draws in its parent's coordinates, from its x, y. */
public class Element extends matti.gui.Widget {
    public Element() {
    }

    /** The parent's graphics, not moved to this item's frame. */
    protected java.awt.Graphics frameGraphics(java.awt.Graphics g) {
        return g.create();
    }
}
