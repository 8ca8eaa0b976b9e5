package matti.gui.controls;

public class ColorPicker extends matti.gui.Widget {
    protected java.util.Vector colorListeners = new java.util.Vector();
    protected int columns;
    protected int initialOffsetX;
    protected int initialOffsetY;
    protected int spacingX;
    protected int spacingY;

    public ColorPicker(matti.gui.MApplet mApplet, matti.gui.Color2[] color2) {
        super(mApplet);
        throw new UnsupportedOperationException("not written yet");
    }

    public void addColorListener(matti.gui.control.ColorListener colorListener) {
        if (!colorListeners.contains(colorListener)) {
            colorListeners.addElement(colorListener);
        }
    }

    public void addColorListener(matti.gui.controls.ColorListener colorListener) {
        if (!colorListeners.contains(colorListener)) {
            colorListeners.addElement(colorListener);
        }
    }

    public void buildCells() {
        throw new UnsupportedOperationException("not written yet");
    }

    public matti.gui.Color2 getSelectedColor() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setColumns(int n) {
        this.columns = n;
    }

    public void setInitialOffset(int n, int n1) {
        this.initialOffsetX = n;
        this.initialOffsetY = n1;
    }

    public void setSpacing(int n, int n1) {
        this.spacingX = n;
        this.spacingY = n1;
    }
}
