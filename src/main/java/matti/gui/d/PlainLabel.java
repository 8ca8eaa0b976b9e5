package matti.gui.d;

/** A text label that also keeps its top (labelTop) and height (labelHeight). */
public class PlainLabel extends matti.gui.draw.TextLabel {
    public int labelTop;

    public int labelHeight;

    public void setBounds(int x, int y, int w, int h) {
        super.setBounds(x, y, w, h);
        labelTop = y;
        labelHeight = h;
    }

    /** The text colour as an RGB value. */
    public void setColor(int n) {
        setColor(new matti.gui.PaletteColor(new java.awt.Color(n)));
    }
}
