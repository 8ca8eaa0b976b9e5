package matti.gui.widgets;

/** An ItemGrid of colour cells, filling its bounds in the given columns: a press on a cell tells the colour listeners. */
public class ColorPalette extends matti.gui.widgets.ItemGrid {
    protected java.util.Vector colorListeners = new java.util.Vector();
    protected boolean itemsEnabled;

    /** The colours, in cell order (rows of the columns from the top). */
    protected matti.gui.Color2[] colors = { matti.gui.Color2.RED, matti.gui.Color2.ORANGE, matti.gui.Color2.YELLOW,
            matti.gui.Color2.GREEN, matti.gui.Color2.CYAN, matti.gui.Color2.BLUE, matti.gui.Color2.MAGENTA,
            matti.gui.Color2.PURPLE, matti.gui.Color2.PINK, matti.gui.Color2.GRAY, matti.gui.Color2.WHITE,
            matti.gui.Color2.BLACK };

    public ColorPalette(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void addColorListener(matti.gui.widgets.ColorListener colorListener) {
        if (!colorListeners.contains(colorListener)) {
            colorListeners.addElement(colorListener);
        }
    }

    public void setItemsEnabled(boolean flag) {
        this.itemsEnabled = flag;
    }

    protected int itemCount() {
        return colors.length;
    }

    /** The cells share the bounds, with a gap of 3 pixels between them. */
    protected java.awt.Rectangle cellBounds(int i) {
        int cols = Math.max(1, columns), rows = (colors.length + cols - 1) / cols;
        int w = (width - 3 * (cols - 1)) / cols, h = (height - 3 * (rows - 1)) / rows;
        return new java.awt.Rectangle(i % cols * (w + 3), i / cols * (h + 3), w, h);
    }

    protected void drawItem(java.awt.Graphics awt, int i, java.awt.Rectangle r) {
        awt.setColor(colors[i]);
        awt.fillRect(r.x, r.y, r.width, r.height);
    }

    protected void itemChosen(int i) {
        for (int j = 0; j < colorListeners.size(); j++) {
            ((ColorListener) colorListeners.elementAt(j)).colorSelected(colors[i]);
        }
    }
}
