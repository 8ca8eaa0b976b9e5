package matti.gui.text;

public class UILabel extends matti.gui.Widget {
    public UILabel(String string, int n, int n2, int n3, int n4) {
        super(string, n, n2, n3, n4);
    }

    /**
     * The owner draws the label itself, on its own context: the text goes left-aligned at the
     * label's bounds, centred down them, in its font and text colour.
     */
    public void draw(matti.gui.Graphics2 graphics2) {
        if (!visible || text == null) {
            return;
        }
        matti.gui.Font2 f = font != null ? font : new matti.gui.Font2();
        java.awt.FontMetrics fm = java.awt.Toolkit.getDefaultToolkit().getFontMetrics(f);
        graphics2.setFont(f);
        graphics2.setColor((java.awt.Color) getForeground());
        graphics2.drawString(text, x, y + (height + fm.getAscent() - fm.getDescent()) / 2);
    }
}
