package matti.gui.panel;

/**
 * A panel of items (buttons, toolbar items) laid out in a grid of equal cells: the given number of
 * columns, cells of the item size, with gaps between them.
 */
public class ItemPanel extends matti.gui.Widget {
    protected java.util.Vector items = new java.util.Vector();
    protected int columns = 1;
    protected int itemWidth;
    protected int itemHeight;
    protected int gapX;
    protected int gapY;
    protected int virtualWidth;
    protected int virtualHeight;

    public ItemPanel() {
    }

    public ItemPanel(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public ItemPanel(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public java.util.Enumeration items() {
        return items.elements();
    }

    public int getItemCount() {
        return items.size();
    }

    /** An item that is a widget is also shown in the panel (drawn and pressed in its cell). */
    public void addItem(Object item) {
        if (!items.contains(item))
            items.addElement(item);
        if (item instanceof matti.gui.Canvas2) {
            add(item);
            // It takes its cell at once (a panel that changes its columns lays out again).
            layoutItems();
        }
    }

    public void addItem(matti.gui.Canvas2 item) {
        addItem((Object) item);
    }

    public void removeItem(Object item) {
        items.removeElement(item);
        if (item instanceof matti.gui.Canvas2)
            removeChild((matti.gui.Canvas2) item);
    }

    public void removeItem(matti.gui.Canvas2 item) {
        removeItem((Object) item);
    }

    /** Takes every item away, the widgets among them from the panel too. */
    public void removeAllItems() {
        items.removeAllElements();
        super.removeAllItems();
    }

    public void setColumns(int n) {
        columns = Math.max(1, n);
        layoutItems();
    }

    public void setItemSize(int w, int h) {
        itemWidth = w;
        itemHeight = h;
    }

    /** The horizontal and vertical gap between cells. */
    public void setGaps(int horizontal, int vertical) {
        gapX = horizontal;
        gapY = vertical;
    }

    /** The size of the whole grid, which may be larger than the panel (it then scrolls). */
    public void setVirtualSize(int w, int h) {
        virtualWidth = w;
        virtualHeight = h;
    }

    public void setGeometry(int x, int y, int w, int h) {
        setBounds(x, y, w, h);
    }

    /** Places item i in column i % columns and row i / columns. */
    public void layoutItems() {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.elementAt(i);
            if (item instanceof matti.gui.Canvas2)
                ((matti.gui.Canvas2) item).setBounds((i % columns) * (itemWidth + gapX),
                        (i / columns) * (itemHeight + gapY), itemWidth, itemHeight);
        }
        repaint();
    }
}
