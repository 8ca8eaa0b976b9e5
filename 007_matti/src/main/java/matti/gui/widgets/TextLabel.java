package matti.gui.widgets;

public class TextLabel extends matti.gui.Widget {
    protected boolean borderVisible;
    protected matti.gui.Font2 labelFont;
    protected boolean opaque;

    public TextLabel(String string) {
        super(string);
    }

    public boolean containsPoint(matti.geom.Point point) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void refreshLabel() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBorderVisible(boolean flag) {
        this.borderVisible = flag;
    }

    public void setLabelFont(matti.gui.Font2 font2) {
        this.labelFont = font2;
    }

    public void setLocation(int n, int n1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setOpaque(boolean flag) {
        this.opaque = flag;
    }
}
