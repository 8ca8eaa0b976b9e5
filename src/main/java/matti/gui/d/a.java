package matti.gui.d;

import matti.gui.Color;

/** A text label that also keeps its top (new_) and height (do_) under these names. */
public class a extends matti.gui.draw.TextLabel {
    public int new_;

    public int do_;

    public void setBounds(int x, int y, int w, int h) {
        super.setBounds(x, y, w, h);
        new_ = y;
        do_ = h;
    }

    public void do_(String s) {
        setText(s);
    }

    /** The text colour. */
    public void goto_(Color color) {
        setColor(color);
    }

    /** The text starts at the left edge. */
    public void ba() {
        alignLeft();
    }

    public void null_(Color color) {
        setColor(color);
    }

    /** The text colour as an RGB value. */
    public void null_(int n) {
        setColor(new matti.gui.PaletteColor(new java.awt.Color(n)));
    }
}
