package matti.gui.label;

public class TextLabel extends matti.gui.text.Label {
    protected String caption;
    protected matti.gui.Font2 textFont;

    public TextLabel(String string) {
        super(string);
    }

    public TextLabel() {
    }

    /** Makes the label as wide and high as its text in its font, with a small margin. */
    public void resize() {
        java.awt.FontMetrics fm = java.awt.Toolkit.getDefaultToolkit().getFontMetrics(font != null ? font : new matti.gui.Font2());
        setBounds(x, y, fm.stringWidth(text == null ? "" : text) + 4, fm.getHeight() + 4);
    }

    /** The caption is what the label shows: it takes the place of the text. */
    public void setCaption(String string) {
        this.caption = string;
        setText(string);
    }

    /** The pattern's {p0} and {p1} are replaced by the two values. */
    public void setFormatted(String string, int n, int n2) {
        setText(string.replace("{p0}", String.valueOf(n)).replace("{p1}", String.valueOf(n2)));
    }

    /** The pattern's {p0} is replaced by the value. */
    public void setText(String string, int n) {
        setTexts(string, String.valueOf(n));
    }

    public void setTextFont(matti.gui.Font2 font2) {
        this.textFont = font2;
    }

    /** The pattern's {p0} is replaced by the second text. */
    public void setTexts(String string, String string1) {
        setText(string.replace("{p0}", string1));
    }
}
