package matti.g;

/** A text box of several lines (the lines kept in {@link #lines}). */
public class TextArea extends matti.text.TextBox {
    protected matti.geom.PixelPoint paddingPoint;
    protected boolean wrap;
    protected matti.geom.Position origin = new matti.geom.Position(0, 0);
    protected java.util.Vector<String> lines = new java.util.Vector<String>();
    protected boolean needsLayout = true;

    public TextArea(matti.gui.Canvas2 canvas2, String string) {
        super(canvas2);
        setLabel(string);
    }

    public TextArea(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public TextArea(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void formatText(String string, String string1) {
        showFormatted(string, string1);
    }

    /** The words of the text, split at spaces (a newline stays inside its word). */
    public java.util.Enumeration getTokens() {
        return new java.util.StringTokenizer(text == null ? "" : text, " ");
    }

    public void setPadding(matti.geom.PixelPoint pixelPoint) {
        this.paddingPoint = pixelPoint;
        this.padding = pixelPoint.x;
        placeOrigin();
    }


    /** The first line's baseline: inside the padding, one ascent of the font down. */
    protected void placeOrigin() {
        origin = new matti.geom.Position(padding, padding + getMetrics().getAscent());
    }

    public void setFont(matti.gui.Font2 font) {
        super.setFont(font);
        placeOrigin();
    }

    public void setPadding(int p) {
        super.setPadding(p);
        placeOrigin();
    }

    public void setWrap(boolean flag) {
        this.wrap = flag;
    }
}
