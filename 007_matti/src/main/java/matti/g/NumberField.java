package matti.g;

public class NumberField extends matti.g.KeyEvent {
    protected boolean allowDecimals;
    protected boolean allowNegative;
    protected String content;
    protected boolean decimalAllowed;
    protected boolean enabled;
    protected boolean negativeAllowed;
    protected boolean numeric;
    protected int step;
    protected int textOffset;
    protected String valueText;

    public NumberField(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public NumberField(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public NumberField(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    public void alignRight() {
        setAlignment(2);
    }

    public void clearText() {
        setText("");
    }

    public String getContent() {
        return content;
    }

    public Double getDouble() {
        return Double.valueOf(getText().trim());
    }

    public Integer getInteger() {
        return Integer.valueOf(getText().trim());
    }

    /** The entry as a number; null when it is none. */
    public Double getNumber() {
        try {
            return Double.valueOf(getText().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public boolean isEditable() {
        return editable;
    }

    public void numericOnly() {
        this.numeric = true;
    }

    public void requestFocus() {
        takeFocus();
    }

    public void setAllowDecimals(boolean flag) {
        this.allowDecimals = flag;
    }

    public void setAllowNegative(boolean flag) {
        this.allowNegative = flag;
    }

    public void setContent(String string) {
        this.content = string;
    }

    public void setDecimalAllowed(boolean flag) {
        this.decimalAllowed = flag;
    }

    public void setEnabled(boolean flag) {
        this.enabled = flag;
    }

    public void setNegativeAllowed(boolean flag) {
        this.negativeAllowed = flag;
    }

    public void setStep(int n) {
        this.step = n;
    }

    public void setTextOffset(int n) {
        this.textOffset = n;
    }

    public void setValueText(String string) {
        this.valueText = string;
    }
}
