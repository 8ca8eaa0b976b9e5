package matti.g;

public class TextArea extends matti.gui.Widget {
    protected boolean borderVisible;
    protected double lineSpacing;
    protected matti.d.PixelPoint padding;
    protected boolean wrap;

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
        throw new UnsupportedOperationException("not written yet");
    }

    public java.util.Enumeration getTokens() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBorderVisible(boolean flag) {
        this.borderVisible = flag;
    }

    public void setFormattedText(String string, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLineSpacing(double d) {
        this.lineSpacing = d;
    }

    public void setPadding(matti.d.PixelPoint pixelPoint) {
        this.padding = pixelPoint;
    }

    public void setWrap(boolean flag) {
        this.wrap = flag;
    }
}
