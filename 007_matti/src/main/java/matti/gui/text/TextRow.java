package matti.gui.text;

public class TextRow extends matti.gui.Widget {
    public TextRow() {
    }

    public void init() {
        throw new UnsupportedOperationException("not written yet");
    }
}
