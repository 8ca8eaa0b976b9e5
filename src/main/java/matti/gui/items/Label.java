/*
 * A text label that can centre its text. After center(), the inherited draw paints the label
 * without its text, and this class then draws the text in the middle. A font given to setTextFont
 * replaces the label's font at the next draw.
 */
package matti.gui.items;

public class Label extends matti.gui.text.Label {
    protected int fillColor;
    protected matti.gui.Font2 textFont;
    protected boolean transparent;

    public Label(String string) {
        super(string);
    }

    public Label(String string, int n, int n2, int n3, int n4) {
        super(string, n, n2, n3, n4);
    }

    public Label() {
    }

    /** Set by center: the text is drawn centred across the label. */
    protected boolean centered;

    public void center() {
        centered = true;
        repaint();
    }

    /** The backdrop unless transparent, then the text in its font, centred after center(). */
    protected void draw(matti.gui.Graphics2 g) {
        // Once set, the text font is copied into font on each draw, so it wins over the label's
        // other font.
        if (textFont != null)
            font = textFont;
        if (!centered || text == null) {
            super.draw(g);
            return;
        }
        // Text is nulled so the inherited draw paints the label without it. It is restored before
        // the centred drawString, which needs it.
        String t = text;
        text = null;
        super.draw(g);
        text = t;
        java.awt.FontMetrics fm = java.awt.Toolkit.getDefaultToolkit().getFontMetrics(font != null ? font : new matti.gui.Font2());
        g.setFont(font != null ? font : new matti.gui.Font2());
        g.setColor((java.awt.Color) getForeground());
        // Example: width 100 and text 40 wide give x 30; height 20, ascent 12 and descent 4 give
        // baseline (20+12-4)/2 = 14.
        g.drawString(text, (width - fm.stringWidth(text)) / 2, (height + fm.getAscent() - fm.getDescent()) / 2);
    }

    public void enableFrame() {
        setFramed(true);
    }

    public String getText() {
        return super.getText();
    }

    public void setFillColor(int n) {
        this.fillColor = n;
    }

    /** The pattern's {p0} is replaced by the value. */
    public void setFormattedText(String string, int n) {
        setText(string.replace("{p0}", String.valueOf(n)));
    }

    public void setTextFont(matti.gui.Font2 font2) {
        this.textFont = font2;
    }

    public void setTransparent(boolean flag) {
        super.setTransparent(flag);
    }
}
