package matti.gui.fields;

public class MessageField extends matti.gui.Widget {
    protected matti.gui.Font2 textFont;

    public MessageField(String string, int n, int n2, int n3, int n4) {
        super(string, n, n2, n3, n4);
    }

    public void centerText() {
        setAlignment(1);
    }

    /** The text with {p0} standing for the value. */
    public void setFormattedText(String string, String string1) {
        setText(string.replace("{p0}", string1));
    }

    /** The message on one line, in the text font and the text colour, centred or from the left. */
    protected void draw(matti.gui.Graphics2 g) {
        if (text != null && text.length() > 0) {
            java.awt.Font f = textFont != null ? textFont : font;
            if (f != null) {
                g.setFont(f);
            }
            g.setColor(getForeground());
            int x = textAlignment == 1 ? (width - g.stringWidth(text)) / 2 : 2;
            g.drawString(text, x, (height + g.getAscent()) / 2 - 1);
        }
        drawChildren(g);
    }

    public void setTextFont(matti.gui.Font2 font2) {
        this.textFont = font2;
    }
}
