package matti.gui.text;

public class Label extends matti.gui.Widget {
    public Label(String string) {
        super(string);
    }

    public Label(matti.geom.PixelPoint pixelPoint, int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Label(String string, int n, int n2, int n3, int n4) {
        super(string, n, n2, n3, n4);
    }

    public Label() {
    }

    protected boolean transparent;

    protected boolean rightAligned;

    public String getText() {
        return text;
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
        repaint();
    }

    public void alignRight() {
        rightAligned = true;
        repaint();
    }

    public void alignLeft() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void set(matti.geom.Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }
}
