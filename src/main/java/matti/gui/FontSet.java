package matti.gui;

/** The fonts an applet's widgets start with. */
public class FontSet {
    protected Font2 defaultFont;

    public void setDefaultFont(Font2 font) {
        defaultFont = font;
    }
}
