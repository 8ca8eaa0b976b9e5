package matti.field;

public class NumberField extends matti.field.KeyEvent {
    protected matti.gui.Color2 accentColor;
    protected java.util.Vector activationListeners = new java.util.Vector();
    protected boolean allowDecimal;
    protected boolean allowNegative;
    protected int columns;
    protected boolean decimalAllowed;
    protected int decimalPlaces;
    protected java.util.Vector keyListeners = new java.util.Vector();
    protected int maxLength;
    protected boolean negativeAllowed;
    protected boolean writable;

    public NumberField(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public void addActivationListener(matti.gui.event.ActivationListener activationListener) {
        if (!activationListeners.contains(activationListener)) {
            activationListeners.addElement(activationListener);
        }
    }

    public void addEntryListener(matti.field.KeyListener keyListener) {
        if (!keyListeners.contains(keyListener)) {
            keyListeners.addElement(keyListener);
        }
    }

    public void addKeyListener(matti.field.KeyListener keyListener) {
        if (!keyListeners.contains(keyListener)) {
            keyListeners.addElement(keyListener);
        }
    }

    public void alignRight() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Double getDoubleValue() {
        return getNumber();
    }

    public Integer getIntValue() {
        return Integer.valueOf(getText().trim());
    }

    public Double getNumber() {
        return Double.valueOf(getText().trim());
    }

    public boolean isFocused() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setAccentColor(matti.gui.Color2 color2) {
        this.accentColor = color2;
    }

    public void setAllowDecimal(boolean flag) {
        this.allowDecimal = flag;
    }

    public void setAllowNegative(boolean flag) {
        this.allowNegative = flag;
    }

    public void setColumns(int n) {
        this.columns = n;
    }

    public void setDecimalAllowed(boolean flag) {
        this.decimalAllowed = flag;
    }

    public void setDecimalPlaces(int n) {
        this.decimalPlaces = n;
    }

    public void setMaxLength(int n) {
        this.maxLength = n;
    }

    public void setNegativeAllowed(boolean flag) {
        this.negativeAllowed = flag;
    }

    public void setWritable(boolean flag) {
        this.writable = flag;
    }

    public void takeFocus() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void useNumberFormat() {
        throw new UnsupportedOperationException("not written yet");
    }
}
