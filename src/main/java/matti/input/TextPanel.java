/*
 * A Scene that shows a text message centred across and down. showMessage and showFormatted both go
 * through setContent, which stores the text and repaints. draw splits the content at spaces and
 * wraps lines to the panel's width when any of wordWrap, wrapping or multiline is set. The colour,
 * offset and inset fields are stored; of them, draw reads only labelColor.
 */
package matti.input;

import matti.d.IntPoint;
import matti.d.Offset;
import matti.gui.Canvas2;
import matti.gui.Color;
import matti.gui.MApplet;
import matti.gui.Scene;

public class TextPanel extends Scene {
    protected boolean wordWrap;

    protected boolean wrapping;

    protected String content;

    protected boolean multiline;

    protected Color labelColor;

    protected Offset offset;

    protected IntPoint insets;

    public TextPanel(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public TextPanel(MApplet mApplet) {
        super(mApplet);
    }

    public TextPanel(Canvas2 canvas2) {
        super(canvas2);
    }

    public TextPanel() {
        
    }

    public void setWordWrap(boolean wordWrap) {
        this.wordWrap = wordWrap;
    }

    /** Shows s with {p0} filled in by s2. */
    public void showFormatted(String s, String s2) {
        // Every {p0} is replaced; "Score {p0}" with "5" gives "Score 5".
        setContent(s.replace("{p0}", s2));
    }

    public void showMessage(String s) {
        setContent(s);
    }

    public void setWrapping(boolean wrapping) {
        this.wrapping = wrapping;
    }

    public boolean isShown() {
        // Reads the visible field directly.
        return visible;
    }

    public void setContent(String content) {
        this.content = content;
        repaint();
    }

    /** The content, wrapped between words to the panel's width when multiline, centred across and down. */
    protected void draw(matti.gui.Graphics2 g) {
        super.draw(g);
        // Without content, nothing is drawn beyond the scene itself.
        if (content == null) {
            return;
        }
        if (font != null) {
            g.setFont(font);
        }
        g.setColor(labelColor != null ? labelColor : getForeground());
        java.util.Vector<String> lines = new java.util.Vector<String>();
        String line = "";
        for (String word : content.split(" ")) {
            String longer = line.length() == 0 ? word : line + " " + word;
            // A line breaks only when it is non-empty, so a single word wider than the panel still
            // stands on its own line; with width 110, a line breaks once its text would be wider
            // than 100.
            if ((multiline || wordWrap || wrapping) && line.length() > 0 && g.stringWidth(longer) > width - 10) {
                lines.add(line);
                longer = word;
            }
            line = longer;
        }
        lines.add(line);
        int lineHeight = g.getAscent() + g.getDescent();
        // The block of lines is centred: 3 lines of height 15 in a panel of height 75 start at (75
        // - 45) / 2 = 15, plus the ascent, for the first baseline.
        int y = (height - lines.size() * lineHeight) / 2 + g.getAscent();
        for (String l : lines) {
            g.drawString(l, (width - g.stringWidth(l)) / 2, y);
            y += lineHeight;
        }
    }

    public void setMultiline(boolean multiline) {
        this.multiline = multiline;
    }

    public void setLabelColor(Color labelColor) {
        this.labelColor = labelColor;
    }

    public void setOffset(Offset offset) {
        this.offset = offset;
    }

    public void setInsets(IntPoint insets) {
        this.insets = insets;
    }
}
