package matti.gui.items;

public class Label extends matti.gui.text.Label {
    protected int fillColor;
    protected matti.gui.Font2 textFont;
    protected boolean transparent;

    public Label(String string) {
        super(string);
    }

    public Label(String string, int n, int n2, int n3, int n4) {
        super(string, n, n2, n3, n4);
    }

    public Label() {
    }

    public void center() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void enableFrame() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getText() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFillColor(int n) {
        this.fillColor = n;
    }

    public void setFormattedText(String string, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTextFont(matti.gui.Font2 font2) {
        this.textFont = font2;
    }

    public void setTransparent(boolean flag) {
        this.transparent = flag;
    }
}
