package matti.gui.text;

/** A label (its text on one line, as matti.gui.text.Label draws it) whose font is given as the caption font. */
public class Caption extends matti.gui.text.Label {
    public Caption(String string) {
        super(string);
    }

    public void setCaptionFont(matti.gui.Font2 font2) {
        setFont(font2);
    }
}
