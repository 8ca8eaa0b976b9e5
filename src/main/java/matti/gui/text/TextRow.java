package matti.gui.text;

/** One line of text, drawn from the left edge and centred down the row. */
public class TextRow extends matti.gui.Widget {
    public TextRow() {
    }

    /** Starts the row empty. */
    public void init() {
        setText("");
    }

    protected void draw(matti.gui.Graphics2 g) {
        super.draw(g);
        if (text != null && text.length() > 0) {
            g.drawString(text, 0, (height + g.getAscent() - g.descent()) / 2);
        }
    }
}
