package matti.gui;

/** A line of text in a font, placed like an image by its top-left corner. */
public class TextImage {
    protected String text;

    protected java.awt.Font font;

    public TextImage(String text, java.awt.Font font) {
        this.text = text;
        this.font = font;
    }

    private java.awt.FontMetrics metrics() {
        return new java.awt.Canvas().getFontMetrics(font);
    }

    public int getWidth() {
        return metrics().stringWidth(text);
    }

    public int getHeight() {
        return metrics().getHeight();
    }

    /** Draws the text with its top-left corner at (x, y). */
    void draw(Graphics2 g, int x, int y) {
        java.awt.Font old = g.awt.getFont();
        g.awt.setFont(font);
        g.awt.drawString(text, x, y + g.awt.getFontMetrics().getAscent());
        g.awt.setFont(old);
    }
}
