package matti.gui.label;

public class TextLabel extends matti.gui.text.Label {
    protected String caption;
    protected matti.gui.Font2 textFont;

    public TextLabel(String string) {
        super(string);
    }

    public TextLabel() {
    }

    public void resize() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCaption(String string) {
        this.caption = string;
    }

    public void setFormatted(String string, int n, int n2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setText(String string, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTextFont(matti.gui.Font2 font2) {
        this.textFont = font2;
    }

    public void setTexts(String string, String string1) {
        throw new UnsupportedOperationException("not written yet");
    }
}
