/*
 * A line of text drawn centred in a rectangle set by setBounds or setRect, in an optional font and
 * in the colour it inherits. Drawing does nothing while the shape is hidden or its text is null.
 */
package matti.gui.shape;

import matti.gui.Font2;

/**
 * A line of text drawn in a rectangle.
 */
public class TextShape extends matti.board.Shape implements matti.gui.Drawable {
    protected String text;
    protected Font2 font;
    protected int x;
    protected int y;
    protected int width;
    protected int height;

    public TextShape() {
        // Starts with an empty string rather than null, so draw is not skipped.
        this("");
    }

    public TextShape(String text) {
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** The pattern's {p0} is replaced by the number. */
    public void setFormattedText(String pattern, int value) {
        setText(pattern.replace("{p0}", String.valueOf(value)));
    }

    public void setFont(Font2 font) {
        this.font = font;
    }

    public void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setRect(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    /** The text centred in its rectangle, in its font, while visible. */
    public void draw(matti.gui.Graphics2 g) {
        // Both visible and color are inherited from the Shape base.
        if (!visible || text == null) {
            return;
        }
        if (font != null) {
            g.setFont(font);
        }
        // With no colour of its own, the text takes whatever colour the graphics already hold.
        if (color != null) {
            g.setColor(color);
        }
        // Example: x 10, width 100 and text 40 wide give left 40; height 20, ascent 12 and descent
        // 4 give baseline y+14. Division rounds down.
        g.drawString(text, x + (width - g.stringWidth(text)) / 2, y + (height + g.getAscent() - g.getDescent()) / 2);
    }
}
