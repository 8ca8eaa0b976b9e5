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

    public void alignLeft() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void set(matti.geom.Rectangle rectangle) {
        throw new UnsupportedOperationException("not written yet");
    }
}
