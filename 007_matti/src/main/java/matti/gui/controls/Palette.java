package matti.gui.controls;

public class Palette extends matti.gui.Widget {
    protected int columns;

    public Palette(matti.gui.MApplet mApplet, matti.gui.Color2[] color2) {
        super(mApplet);
        throw new UnsupportedOperationException("not written yet");
    }

    public Palette(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void attachTo(matti.gui.Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setColumns(int n) {
        this.columns = n;
    }
}
