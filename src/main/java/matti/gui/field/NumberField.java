package matti.gui.field;

/** The entry field matti.text.NumberField, made with its frame and held by no widget until one adds it. */
public class NumberField extends matti.text.NumberField implements matti.geom.Positioned {
    protected matti.gui.Font2 fieldFont;

    public NumberField(String string, int n, int n2, int n3, int n4) {
        super(string);
        setBounds(n, n2, n3, n4);
    }

    public void disableInput() {
        lockInput();
    }

    /** The field shows its text but takes no typing. */
    public void lockInput() {
        setEditable(false);
    }

    public void setFieldFont(matti.gui.Font2 font2) {
        this.fieldFont = font2;
        setFont(font2);
    }

    public void unlockInput() {
        setEditable(true);
    }

    /** The number as text, without the blank that the field may be shown with before it (" 15" gives "15"). */
    public String getText() {
        return super.getText().trim();
    }

    /** The right end of the text on its baseline, in the pixels of the widget holding the field (as TextBox.draw places it). */
    public matti.geom.IntPoint getTextEnd() {
        java.awt.FontMetrics m = getMetrics();
        int w = m.stringWidth(text);
        return new matti.geom.IntPoint(x + lineX(w) + w, y + (textY != 0 ? textY : padding + m.getAscent()));
    }

    /**
     * One digit left of the top left corner of the text's last character, in the holder's pixels: a
     * carry box is laid out from here with its digit one digit width to its right, over the last digit.
     */
    public matti.geom.IntPoint getTextCorner() {
        java.awt.FontMetrics m = getMetrics();
        return getTextEnd().translated(-2 * m.charWidth('0'), -m.getAscent());
    }
}
