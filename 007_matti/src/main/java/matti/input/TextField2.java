package matti.input;

import matti.gui.Canvas2;
import matti.gui.Scene;

public class TextField2 extends Scene {
    public TextField2(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public TextField2() {
        
    }

    public Integer getIntValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setShadowed(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setInputStyle(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMaxLength(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setIntegerOnly() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addKeyListener(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
