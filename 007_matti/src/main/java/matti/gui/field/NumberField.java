package matti.gui.field;

public class NumberField extends matti.gui.Widget {
    protected matti.gui.Font2 fieldFont;

    public NumberField(String string, int n, int n2, int n3, int n4) {
        super(string, n, n2, n3, n4);
    }

    public void disableInput() {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getText() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void lockInput() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFieldFont(matti.gui.Font2 font2) {
        this.fieldFont = font2;
    }

    public void unlockInput() {
        throw new UnsupportedOperationException("not written yet");
    }
}
