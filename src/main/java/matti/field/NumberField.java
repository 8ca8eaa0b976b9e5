package matti.field;

public class NumberField extends matti.field.KeyEvent {
    protected matti.gui.Color2 accentColor;
    protected boolean allowDecimal;
    protected boolean allowNegative;
    protected int columns;
    protected boolean decimalAllowed;
    protected int decimalPlaces;
    protected java.util.Vector keyListeners = new java.util.Vector();
    protected boolean negativeAllowed;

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
        rightAligned = true;
    }

    public Double getDoubleValue() {
        return getNumber();
    }

    /** The whole number in the field; null when it is empty or no whole number. */
    public Integer getIntValue() {
        try {
            return Integer.valueOf(getText().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The number in the field; null when it is empty or no number. */
    public Double getNumber() {
        try {
            return Double.valueOf(getText().trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public boolean isFocused() {
        return super.isFocused();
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
        super.takeFocus();
    }

    /** Only a number may be typed: digits, a decimal point if allowed, a leading minus if allowed. */
    public void useNumberFormat() {
        numberFormat = true;
    }

    protected boolean numberFormat;

    /**
     * Takes a typed key as any field does (a number field only the characters of a number) and
     * tells the key listeners of each character typed and of Enter, which gives the answer.
     */
    public void processKeyEvent(matti.gui.event.KeyEvent keyEvent) {
        char c = (char) keyEvent.keyChar;
        if (keyEvent.keyCode == 10 || keyEvent.keyCode == 13) {
            for (int i = 0; i < keyListeners.size(); i++) {
                ((matti.field.KeyListener) keyListeners.elementAt(i)).onAnswerChanged(this);
            }
            return;
        }
        if (numberFormat && c >= ' ' && c != 127 && !(Character.isDigit(c)
                || (c == '.' || c == ',') && (decimalAllowed || allowDecimal)
                        && getText().indexOf('.') < 0 && getText().indexOf(',') < 0
                || c == '-' && (negativeAllowed || allowNegative) && getText().length() == 0)) {
            return;
        }
        String before = getText();
        super.processKeyEvent(keyEvent);
        if (!before.equals(getText()) && c >= ' ' && c != 127) {
            for (int i = 0; i < keyListeners.size(); i++) {
                ((matti.field.KeyListener) keyListeners.elementAt(i)).onTextTyped(this, c);
            }
        }
    }
}
