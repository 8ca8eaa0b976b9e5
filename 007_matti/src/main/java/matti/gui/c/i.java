package matti.gui.c;

public class i extends matti.gui.Widget {
    protected int cellHeight;
    protected int cellWidth;

    public i() {
    }

    public i(matti.gui.MApplet mApplet, matti.gui.c_2[] c_2) {
        super(mApplet);
        throw new UnsupportedOperationException("not written yet");
    }

    public void P(int n, int n1) {
        this.cellWidth = n;
        this.cellHeight = n1;
    }
}
