/*
 * A widget that draws its text, or its label when no text is set, as lines placed from a padding
 * or a text offset. Most setters only store a field, and setLayoutBounds passes straight to
 * setBounds. draw reads textOffset, padding and multiline to place the lines and decide where they
 * wrap.
 */
package matti.widgets;

public class TextLabel extends matti.gui.Widget {
    protected boolean antialiased;
    protected boolean editable;
    protected matti.geom.Margin margin;
    protected boolean multiline;
    /**
     * Used as the left inset when no text offset is set, and again as the right inset when
     * wrapping.
     */
    protected int padding;
    protected boolean shadowed;
    protected matti.geom.Dimension2 textOffset;
    protected matti.geom.IntPoint textOrigin;

    public TextLabel(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public TextLabel(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public TextLabel(matti.board.Board board, String string) {
        super(board);
        setLabel(string);
    }

    public TextLabel(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }

    public void setAntialiased(boolean flag) {
        this.antialiased = flag;
    }

    public void setEditable(boolean flag) {
        this.editable = flag;
    }

    public void setLayoutBounds(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    public void setMargin(matti.geom.Margin margin) {
        this.margin = margin;
    }

    public void setMultiline(boolean flag) {
        this.multiline = flag;
    }

    public void setPadding(int n) {
        this.padding = n;
    }

    public void setShadowed(boolean flag) {
        this.shadowed = flag;
    }

    public void setTextOffset(matti.geom.Dimension2 dimension2) {
        this.textOffset = dimension2;
    }

    public void setTextOrigin(matti.geom.IntPoint intPoint) {
        this.textOrigin = intPoint;
    }

    /**
     * The text (else the label) in the widget's colour: from the text offset (x, first baseline)
     * when one is set, else from the padding and centred down; a multiline label breaks at new
     * lines and wraps words at its width.
     */
    protected void draw(matti.gui.Graphics2 g) {
        // The widget draws itself first, so the text lands on top of whatever it paints.
        super.draw(g);
        // Text wins over the label; with neither set, one empty line is laid out.
        String all = text != null ? text : label != null ? label : "";
        java.awt.FontMetrics fm = getMetrics();
        int left = textOffset != null ? textOffset.width : padding;
        java.util.Vector lines = new java.util.Vector();
        // The -1 limit keeps trailing empty paragraphs, so "a\n" gives two lines and the blank
        // second line counts in the centring.
        String[] paragraphs = multiline ? all.split("\n", -1) : new String[] { all };
        // A text wider than the label wraps at its words too.
        boolean wrap = multiline || fm.stringWidth(all) > width - left - padding;
        for (int p = 0; p < paragraphs.length; p++) {
            String line = "";
            String[] words = paragraphs[p].split(" ");
            for (int i = 0; i < words.length; i++) {
                String next = line.length() == 0 ? words[i] : line + " " + words[i];
                // The room is width - left - padding: width 100 with padding 5 leaves 90 pixels.
                // The line.length() check puts a word wider than that on a line of its own rather
                // than emitting an empty line first.
                if (wrap && line.length() > 0 && fm.stringWidth(next) > width - left - padding) {
                    lines.addElement(line);
                    line = words[i];
                } else {
                    line = next;
                }
            }
            lines.addElement(line);
        }
        int top = textOffset != null ? textOffset.height
                : (height - lines.size() * fm.getHeight()) / 2 + fm.getAscent();
        g.setFont(fm.getFont());
        g.setColor(getForeground());
        for (int i = 0; i < lines.size(); i++) {
            g.drawString((String) lines.elementAt(i), left, top + i * fm.getHeight());
        }
    }
}
