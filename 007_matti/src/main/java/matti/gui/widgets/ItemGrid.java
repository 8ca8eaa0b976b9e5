package matti.gui.widgets;

public class ItemGrid extends matti.gui.Widget {
    protected java.util.Vector buttons = new java.util.Vector();
    protected java.util.Vector colorListeners = new java.util.Vector();
    protected int columns;
    protected int itemHeight;
    protected int itemWidth;
    protected int spacingX;
    protected int spacingY;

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
        throw new UnsupportedOperationException("not written yet");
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
}
