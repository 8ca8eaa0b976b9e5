package matti.gui.text;

public class TextBlock extends matti.gui.Widget {
    protected boolean centered;

    public TextBlock(String string, matti.d.IntRectangle intRectangle) {
        super(string);
        throw new UnsupportedOperationException("not written yet");
    }

    public void layout() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCentered(boolean flag) {
        this.centered = flag;
    }
}
