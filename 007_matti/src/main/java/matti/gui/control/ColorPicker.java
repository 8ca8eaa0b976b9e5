package matti.gui.control;

public class ColorPicker extends matti.gui.Widget {
    protected java.util.Vector colorListeners = new java.util.Vector();
    protected int columns;
    protected int gapX;
    protected int gapY;

    public ColorPicker(matti.gui.MApplet mApplet, matti.gui.Color2[] color2) {
        super(mApplet);
        throw new UnsupportedOperationException("not written yet");
    }

    public void addColorListener(matti.gui.control.ColorListener colorListener) {
        if (!colorListeners.contains(colorListener)) {
            colorListeners.addElement(colorListener);
        }
    }

    public matti.gui.Color2 selectedColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setColumns(int n) {
        this.columns = n;
    }

    public void setGap(int n, int n1) {
        this.gapX = n;
        this.gapY = n1;
    }

    public void setOutline(boolean flag, int n) {
        throw new UnsupportedOperationException("not written yet");
    }
}
