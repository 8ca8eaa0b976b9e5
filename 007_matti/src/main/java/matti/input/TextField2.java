package matti.input;

import matti.gui.Canvas2;
import matti.gui.Scene;

public class TextField2 extends Scene {
    protected boolean shadowed;

    protected int inputStyle;

    protected int maxLength;

    public TextField2(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public TextField2() {
        
    }

    public Integer getIntValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setShadowed(boolean shadowed) {
        this.shadowed = shadowed;
    }

    public void setInputStyle(int inputStyle) {
        this.inputStyle = inputStyle;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setIntegerOnly() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addKeyListener(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
