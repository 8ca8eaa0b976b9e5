package matti.gui.text;

public class TextLabel extends matti.gui.Widget {
    protected matti.gui.Color2 color;

    public TextLabel(String string) {
        super(string);
    }

    public TextLabel() {
    }

    public void setColor(matti.gui.Color2 color2) {
        this.color = color2;
    }

    public void setFormatted(String string, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFormattedText(String string, int n) {
        throw new UnsupportedOperationException("not written yet");
    }
}
