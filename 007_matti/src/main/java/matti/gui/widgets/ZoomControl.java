package matti.gui.widgets;

public class ZoomControl extends matti.gui.Widget {
    public ZoomControl(String string) {
        super(string);
    }

    public void pack() {
        throw new UnsupportedOperationException("not written yet");
    }
}
