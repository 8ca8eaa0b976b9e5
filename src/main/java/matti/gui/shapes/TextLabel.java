/*
 * Keeps a text, fonts, an alignment and a pixel rectangle set separately; draw measures the string
 * with the pencil's metrics to place it.
 */
package matti.gui.shapes;

import matti.gui.Font2;

/**
 * A line of text placed in a rectangle of a board or graph, aligned left, centred or right.
 */
public class TextLabel extends matti.board.Shape implements matti.gui.Drawable {
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

    protected String text;
    protected Font2 font;
    protected Font2 textFont;
    protected int alignment = LEFT;
    protected int x;
    protected int y;
    protected int width;
    protected int height;

    public TextLabel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setFont(Font2 font) {
        this.font = font;
    }

    public void setTextFont(Font2 font) {
        this.textFont = font;
    }

    public void alignLeft() {
        alignment = LEFT;
    }

    public void alignCenter() {
        alignment = CENTER;
    }

    public void alignRight() {
        alignment = RIGHT;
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

    /** The text in its pixel rectangle, centred down and aligned across, in its text font (else its font). */
    public void draw(matti.gui.Graphics2 g) {
        if (!visible || text == null) {
            return;
        }
        // The font is set before stringWidth and the ascent are read so the measurements match the
        // drawn text; with neither font set, the pencil's current font is used.
        Font2 f = textFont != null ? textFont : font;
        if (f != null) {
            g.setFont(f);
        }
        if (color != null) {
            g.setColor(color);
        }
        int w = g.stringWidth(text);
        // For x 100, width 80 and text width 30, centred text starts at 125 and right-aligned at
        // 150; text wider than the rectangle starts left of x.
        int tx = alignment == CENTER ? x + (width - w) / 2 : alignment == RIGHT ? x + width - w : x;
        // The baseline is placed so the band from ascent to descent is centred: y 0, height 20,
        // ascent 12 and descent 4 give 14.
        g.drawString(text, tx, y + (height + g.getAscent() - g.getDescent()) / 2);
    }
}
