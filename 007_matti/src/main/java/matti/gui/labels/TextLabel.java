package matti.gui.labels;

public class TextLabel extends matti.gui.Widget {
    protected matti.gui.Color2 color;
    protected matti.gui.Font2 labelFont;

    public TextLabel(String string) {
        super(string);
    }

    public TextLabel(String string, int n, int n2, int n3, int n4) {
        super(string, n, n2, n3, n4);
    }

    public TextLabel() {
    }

    public void setColor(matti.gui.Color2 color2) {
        this.color = color2;
    }

    public void setFormattedText(String string, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFormattedText(String string, int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLabelFont(matti.gui.Font2 font2) {
        this.labelFont = font2;
    }

    public void styleAsNumber() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void styleAsWord() {
        throw new UnsupportedOperationException("not written yet");
    }
}
