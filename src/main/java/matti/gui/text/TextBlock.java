package matti.gui.text;

public class TextBlock extends matti.gui.Widget {
    protected boolean centered;

    /** A block showing string inside the screen rectangle bounds. */
    public TextBlock(String string, matti.geom.ScreenRect bounds) {
        super(string);
        setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    /** The text's lines, as layout broke it to fit the block's width. */
    protected java.util.Vector lines = new java.util.Vector();

    /** Breaks the text into lines that fit the block's width, between words. */
    public void layout() {
        java.awt.FontMetrics fm = java.awt.Toolkit.getDefaultToolkit().getFontMetrics(font != null ? font : new matti.gui.Font2());
        lines.removeAllElements();
        String line = "";
        String[] words = (text == null ? "" : text).split(" ");
        for (int i = 0; i < words.length; i++) {
            String next = line.length() == 0 ? words[i] : line + " " + words[i];
            if (line.length() > 0 && fm.stringWidth(next) > width) {
                lines.addElement(line);
                line = words[i];
            } else {
                line = next;
            }
        }
        lines.addElement(line);
    }

    public void setCentered(boolean flag) {
        this.centered = flag;
    }

    /** Drawn by its owner (a shape), so drawing is open to callers outside the widget tree. */
    @Override
    public void draw(matti.gui.Graphics2 g) {
        super.draw(g);
        // The lines in screen pixels, down the middle of the block; centred across or from the left.
        if (font != null) {
            g.setFont(font);
        }
        int lineHeight = g.fontHeight();
        int ty = y + (height - lines.size() * lineHeight) / 2 + g.getAscent();
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            int tx = centered ? x + (width - g.textLength(line)) / 2 : x;
            g.drawString(line, tx, ty + i * lineHeight);
        }
    }
}
