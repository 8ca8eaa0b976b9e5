package matti.input;

import matti.gui.Canvas2;

/** An entry field of the sequence panels; see matti.text.KeyEvent. */
public class TextField2 extends matti.text.KeyEvent {
    protected boolean shadowed;

    protected int inputStyle;

    public TextField2(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public void setShadowed(boolean shadowed) {
        this.shadowed = shadowed;
    }

    public void setInputStyle(int inputStyle) {
        this.inputStyle = inputStyle;
    }

    /** Only whole numbers: digits and a leading minus sign. */
    public void setIntegerOnly() {
        setNumericOnly();
        setAllowDecimal(false);
    }
}
