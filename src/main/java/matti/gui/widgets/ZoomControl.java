package matti.gui.widgets;

/** The caption of a group of zoom buttons: its text, centred in its frame. */
public class ZoomControl extends matti.gui.Widget {
    public ZoomControl(String string) {
        super(string);
    }

    /** Fits the frame's width to the caption (with a little room), keeping its place and height. */
    public void pack() {
        java.awt.FontMetrics fm = java.awt.Toolkit.getDefaultToolkit().getFontMetrics(font != null ? font : new matti.gui.Font2());
        setBounds(x, y, Math.max(width, fm.stringWidth(text == null ? "" : text) + 4), height);
    }

    protected void draw(matti.gui.Graphics2 g) {
        super.draw(g);
        if (text != null) {
            g.drawString(text, (width - g.textLength(text)) / 2, (height + g.getAscent() - g.descent()) / 2);
        }
    }
}
