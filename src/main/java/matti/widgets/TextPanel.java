/*
 * A widget that draws its text in the label colour, or in the foreground colour when none is set.
 * The text is broken at new lines and wrapped at words inside a fixed 5 pixel inset.
 */
package matti.widgets;

public class TextPanel extends matti.gui.Widget {
    protected matti.gui.Color2 labelColor;

    public TextPanel(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void setLabelColor(matti.gui.Color2 color2) {
        this.labelColor = color2;
    }

    /** The text in the label colour, broken at new lines and wrapped at words, from the top left. */
    protected void draw(matti.gui.Graphics2 g) {
        super.draw(g);
        java.awt.FontMetrics fm = getMetrics();
        g.setFont(fm.getFont());
        g.setColor((java.awt.Color) (labelColor != null ? labelColor : getForeground()));
        // The top of the first line sits 5 pixels below the widget's top edge.
        int y = 5 + fm.getAscent();
        // Null text draws as one empty line. The -1 limit keeps trailing blank paragraphs, each of
        // which still moves y down a line.
        String[] paragraphs = (text != null ? text : "").split("\n", -1);
        for (int p = 0; p < paragraphs.length; p++) {
            String line = "";
            String[] words = paragraphs[p].split(" ");
            for (int i = 0; i < words.length; i++) {
                String next = line.length() == 0 ? words[i] : line + " " + words[i];
                // width - 10 leaves 5 pixels on each side. A single word wider than that is drawn
                // alone rather than after an empty line.
                if (line.length() > 0 && fm.stringWidth(next) > width - 10) {
                    g.drawString(line, 5, y);
                    y += fm.getHeight();
                    line = words[i];
                } else {
                    line = next;
                }
            }
            g.drawString(line, 5, y);
            y += fm.getHeight();
        }
    }
}
