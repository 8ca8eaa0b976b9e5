package matti.gui.widgets;

/**
 * A grid of items (columns, item size, spacing between them), drawn by the grid itself. A press on
 * an item makes it the selected one (when the grid is selectable) and hands it to the item
 * listeners that take buttons.
 */
public class ItemGrid extends matti.gui.Widget {
    protected java.util.Vector buttons = new java.util.Vector();
    protected java.util.Vector colorListeners = new java.util.Vector();
    protected int columns;
    protected int itemHeight;
    protected int itemWidth;
    protected int spacingX;
    protected int spacingY;
    /** The index of the selected item, or -1. */
    protected int selectedIndex = -1;

    public ItemGrid(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void addItem(matti.gui.widgets.MenuItem menuItem) {
        if (!buttons.contains(menuItem)) {
            buttons.addElement(menuItem);
        }
    }

    public void addItemListener(matti.gui.widgets.ColorListener colorListener) {
        if (!colorListeners.contains(colorListener)) {
            colorListeners.addElement(colorListener);
        }
    }

    public void clearSelection() {
        selectedIndex = -1;
        repaint();
    }

    public void setColumns(int n) {
        this.columns = n;
    }

    public void setItemSize(int n, int n1) {
        this.itemWidth = n;
        this.itemHeight = n1;
    }

    public void setSpacing(int n, int n1) {
        this.spacingX = n;
        this.spacingY = n1;
    }

    protected int itemCount() {
        return buttons.size();
    }

    /** Cell i in the grid's pixels: column i % columns, row i / columns. */
    protected java.awt.Rectangle cellBounds(int i) {
        int cols = Math.max(1, columns);
        return new java.awt.Rectangle(i % cols * (itemWidth + spacingX), i / cols * (itemHeight + spacingY), itemWidth, itemHeight);
    }

    protected void draw(matti.gui.Graphics2 g) {
        java.awt.Graphics awt = g.getAwtGraphics();
        for (int i = 0; i < itemCount(); i++) {
            java.awt.Rectangle r = cellBounds(i);
            drawItem(awt, i, r);
            awt.setColor(i == selectedIndex ? java.awt.Color.black : java.awt.Color.gray);
            awt.drawRect(r.x, r.y, r.width - 1, r.height - 1);
            if (i == selectedIndex) {
                awt.drawRect(r.x + 1, r.y + 1, r.width - 3, r.height - 3);
            }
        }
    }

    /** An item's outline centred in its cell, filled in its colour. */
    protected void drawItem(java.awt.Graphics awt, int i, java.awt.Rectangle r) {
        MenuItem item = (MenuItem) buttons.elementAt(i);
        if (item.outline != null && item.outline.count > 0) {
            matti.geom.IntRect b = item.outline.getBounds();
            int[] xs = new int[item.outline.count], ys = new int[item.outline.count];
            for (int j = 0; j < xs.length; j++) {
                xs[j] = r.x + (r.width - b.width) / 2 - b.x + item.outline.points[j].x;
                ys[j] = r.y + (r.height - b.height) / 2 - b.y + item.outline.points[j].y;
            }
            awt.setColor(item.itemColor != null ? item.itemColor : java.awt.Color.black);
            awt.fillPolygon(xs, ys, xs.length);
        }
    }

    /** The item under the point, or -1. */
    protected int itemAt(matti.geom.Point point) {
        for (int i = 0; i < itemCount(); i++) {
            if (cellBounds(i).contains(point.x, point.y)) {
                return i;
            }
        }
        return -1;
    }

    public void mousePressed(matti.geom.Point point) {
        int i = itemAt(point);
        if (i < 0) {
            return;
        }
        if (selectable) {
            selectedIndex = i;
        }
        repaint();
        itemChosen(i);
    }

    /** Hands the chosen item to the listeners that take buttons. */
    protected void itemChosen(int i) {
        for (int j = 0; j < colorListeners.size(); j++) {
            if (colorListeners.elementAt(j) instanceof ButtonListener) {
                ((ButtonListener) colorListeners.elementAt(j)).buttonReleased((MenuItem) buttons.elementAt(i));
            }
        }
    }
}
