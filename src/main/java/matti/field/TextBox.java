package matti.field;

/** The text box under this package's name (see matti.text.TextBox): a message, its colour, wrapping. */
public class TextBox extends matti.text.TextBox {
    protected boolean scrollable;

    public TextBox(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public void setMessageColor(matti.gui.Color2 color2) {
        setTextColor(color2);
    }

    public void setScrollable(boolean flag) {
        this.scrollable = flag;
    }
}
