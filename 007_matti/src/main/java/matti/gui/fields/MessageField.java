package matti.gui.fields;

public class MessageField extends matti.gui.Widget {
    protected matti.gui.Font2 textFont;

    public MessageField(String string, int n, int n2, int n3, int n4) {
        super(string, n, n2, n3, n4);
    }

    public void centerText() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFormattedText(String string, String string1) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTextFont(matti.gui.Font2 font2) {
        this.textFont = font2;
    }
}
