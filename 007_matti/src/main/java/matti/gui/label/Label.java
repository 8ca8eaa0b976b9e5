package matti.gui.label;

public class Label extends matti.gui.Widget {
    protected boolean centered;
    protected matti.gui.Font2 labelFont;

    public Label(String string) {
        super(string);
    }

    public Label(String string, int n, int n2, int n3, int n4) {
        super(string, n, n2, n3, n4);
    }

    public Label() {
    }

    public void alignLeft() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void pack() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCentered(boolean flag) {
        this.centered = flag;
    }

    public void setLabelFont(matti.gui.Font2 font2) {
        this.labelFont = font2;
    }

    public void setTransparent() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void showValue(String string, int n) {
        throw new UnsupportedOperationException("not written yet");
    }
}
