package matti.gui.labels;

public class Caption extends matti.gui.Widget {
    protected matti.gui.Color2 labelColor;
    protected matti.gui.Font2 labelFont;

    public Caption(String string) {
        super(string);
    }

    public Caption(String string, int n, int n2, int n3, int n4) {
        super(string, n, n2, n3, n4);
    }

    public Caption() {
    }

    public void alignCenter() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void alignLeft() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void alignRight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void applyFont(matti.gui.Font2 font2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void pack() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFormattedText(String string, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setLabelColor(matti.gui.Color2 color2) {
        this.labelColor = color2;
    }

    public void setLabelFont(matti.gui.Font2 font2) {
        this.labelFont = font2;
    }
}
