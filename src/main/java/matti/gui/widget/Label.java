package matti.gui.widget;

public class Label extends matti.gui.TextLabel implements matti.gui.widget.Widget {
    public Label(String string) {
        super(string);
    }

    public Label() {
    }

    /** A label only shows text: the pointer goes through it to the widgets under it. */
    protected boolean isPointerTransparent() {
        return true;
    }

    /** The pattern's {p0} replaced by the number. */
    public void setText(String string, int n) {
        setFormattedText(string, n);
    }
}
