package matti.gui.widgets;

public class ColorPalette extends matti.gui.widgets.ItemGrid {
    protected java.util.Vector colorListeners = new java.util.Vector();
    protected boolean itemsEnabled;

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
}
