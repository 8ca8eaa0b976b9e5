package matti.widgets;

public class IntegerField extends matti.gui.Widget {
    protected int columns;
    protected int maxLength;
    protected boolean numeric;

    public IntegerField(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public void focusField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Integer getInteger() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setColumns(int n) {
        this.columns = n;
    }

    public void setMaxLength(int n) {
        this.maxLength = n;
    }

    public void setNumeric() {
        this.numeric = true;
    }
}
