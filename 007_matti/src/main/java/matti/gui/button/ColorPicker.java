package matti.gui.button;

public class ColorPicker extends matti.gui.Widget {
    protected int cellGapX;
    protected int cellGapY;
    protected java.util.Vector colorListeners = new java.util.Vector();
    protected boolean exclusive;
    protected matti.gui.Color2 selectedColor;

    public ColorPicker(matti.gui.Canvas2 canvas2, matti.gui.Color2[] color2) {
        super(canvas2);
        throw new UnsupportedOperationException("not written yet");
    }

    public void addColorListener(matti.gui.button.ColorListener colorListener) {
        if (!colorListeners.contains(colorListener)) {
            colorListeners.addElement(colorListener);
        }
    }

    public void setCellGap(int n, int n1) {
        this.cellGapX = n;
        this.cellGapY = n1;
    }

    public void setExclusive() {
        this.exclusive = true;
    }

    public void setHighlight(boolean flag, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setSelectedColor(matti.gui.Color2 color2) {
        this.selectedColor = color2;
    }
}
