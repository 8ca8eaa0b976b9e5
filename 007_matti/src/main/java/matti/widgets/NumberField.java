package matti.widgets;

public class NumberField extends matti.gui.Widget {
    protected boolean decimalAllowed;
    protected boolean editable;
    protected int maxLength;
    protected boolean negativeAllowed;
    protected int padding;

    public NumberField(matti.gui.Panel2 panel2) {
        super(panel2);
    }

    public Double getDoubleValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Integer getIntValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void requestFocus() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDecimalAllowed(boolean flag) {
        this.decimalAllowed = flag;
    }

    public void setEditable(boolean flag) {
        this.editable = flag;
    }

    public void setMaxLength(int n) {
        this.maxLength = n;
    }

    public void setNegativeAllowed(boolean flag) {
        this.negativeAllowed = flag;
    }

    public void setPadding(int n) {
        this.padding = n;
    }
}
