package matti.g;

public class Label extends matti.gui.Widget {
    protected boolean borderVisible;
    protected double fontScale;
    protected matti.geom.IntPoint textOffset;
    protected boolean transparent;

    public Label(matti.gui.Panel2 panel2) {
        super(panel2);
    }

    public void setBorderVisible(boolean flag) {
        this.borderVisible = flag;
    }

    public void setFontScale(double d) {
        this.fontScale = d;
    }

    public void setTextOffset(matti.geom.IntPoint intPoint) {
        this.textOffset = intPoint;
    }

    public void setTransparent(boolean flag) {
        this.transparent = flag;
    }
}
