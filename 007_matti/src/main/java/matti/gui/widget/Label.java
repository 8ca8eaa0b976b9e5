package matti.gui.widget;

public class Label extends matti.gui.TextLabel implements matti.gui.widget.Widget {
    public Label(String string) {
        super(string);
    }

    public Label() {
    }

    public void setText(String string, int n) {
        throw new UnsupportedOperationException("not written yet");
    }
}
