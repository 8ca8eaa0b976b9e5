package matti.gui.text;

/**
 * A line of text held by another widget, which draws it in its own coordinates: the text is
 * centred across the box, with the top of its letters at the box's top.
 */
public class TextBox extends matti.gui.Widget {
    public TextBox() {
    }

    public void draw(matti.gui.Graphics2 graphics2) {
        super.draw(graphics2);
        if (text != null) {
            graphics2.drawString(text, x + (width - graphics2.textLength(text)) / 2, y + graphics2.getAscent());
        }
    }

    public void setLocation(int n, int n1) {
        setBounds(n, n1, width, height);
    }
}
