package matti.g;

/** A text area: a text box whose lines wrap at its width. */
public class TextArea2 extends matti.text.TextBox {
    protected boolean scrollable;

    public TextArea2(matti.gui.MApplet mApplet) {
        super(mApplet);
        setWordWrap(true);
    }

    public void setScrollable(boolean flag) {
        this.scrollable = flag;
    }
}
