package matti.widgets;

public class KeyEvent extends matti.gui.Widget {
    protected boolean opaque;
    protected boolean editable;
    protected int padding;
    protected matti.gui.Color2 style;

    public KeyEvent(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public KeyEvent(matti.gui.Canvas2 canvas2, String string) {
        super(canvas2);
        setLabel(string);
    }

    public void applyDefaultStyle() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void fitToText() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getText() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void highlight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isChanged() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setOpaque(boolean flag) {
        this.opaque = flag;
    }

    public void setEditable(boolean flag) {
        this.editable = flag;
    }

    public void setPadding(int n) {
        this.padding = n;
    }

    public void setStyle(matti.gui.Color2 color2) {
        this.style = color2;
    }

    public void unhighlight() {
        throw new UnsupportedOperationException("not written yet");
    }
}
