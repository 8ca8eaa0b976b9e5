package matti.widgets;

/** A box of text: matti.gui.Label under this package's name (its text centred, wrapped between words in a box tall enough). */
public class TextBox extends matti.gui.Label {
    public TextBox(matti.gui.Canvas2 canvas2, String string) {
        super(canvas2);
        setText(string);
    }
}
