/*
 * A scene that shows a problem statement wrapped to its width. Setting the text stores it and asks
 * for a repaint; draw splits it on single spaces and fills each line with words until the next one
 * would pass the width less twice the padding.
 */
package matti.display;

import matti.gui.MApplet;
import matti.gui.Scene;

public class ProblemView extends Scene {
    protected Object text;

    public ProblemView(MApplet mApplet) {
        super(mApplet);
    }

    public ProblemView() {
        
    }

    /** Shows the statement s with {p0} filled in by s2. */
    public void setProblemText(String s, String s2) {
        // replace swaps every {p0}, not only the first.
        setText(s.replace("{p0}", s2));
    }

    public void setText(String s) {
        setText((Object) s);
    }

    public void setText(Object text) {
        this.text = text;
        repaint();
    }

    /** The statement, wrapped between words to the view's width, from the top left. */
    protected void draw(matti.gui.Graphics2 g) {
        if (text == null) {
            return;
        }
        if (font != null) {
            g.setFont(font);
        }
        g.setColor(getForeground());
        // The first baseline sits one ascent below the 5-pixel pad, and each later line is one
        // ascent plus descent lower.
        int pad = 5, lineHeight = g.getAscent() + g.getDescent(), y = pad + g.getAscent();
        String line = "";
        for (String word : text.toString().split(" ")) {
            String longer = line.length() == 0 ? word : line + " " + word;
            // Words are never broken, so a line of one word is drawn even when that word alone is
            // wider than the view.
            if (line.length() > 0 && g.stringWidth(longer) > width - 2 * pad) {
                g.drawString(line, pad, y);
                y += lineHeight;
                longer = word;
            }
            line = longer;
        }
        // The last line is still unwritten when the loop ends.
        g.drawString(line, pad, y);
    }
}
