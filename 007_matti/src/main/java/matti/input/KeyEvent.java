package matti.input;

import matti.geom.Rectangle2;
import matti.geom.ScreenPoint;
import matti.gui.Canvas2;
import matti.gui.MApplet;

public class KeyEvent extends matti.text.KeyEvent {
    public int keyCode;

    public int keyChar;

    public KeyEvent(MApplet mApplet) {
        super(mApplet);
    }

    public KeyEvent(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public KeyEvent(Canvas2 canvas2) {
        super(canvas2);
    }

    public KeyEvent(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public void setRect(Rectangle2 rectangle2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setParent(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setKeyHandler(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isTyped() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void activate() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isShown() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setScreenLocation(ScreenPoint screenPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void requestInputFocus() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setScreenBounds(int n, int n2, int n3, int n4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setNumericMode() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void makeNumeric() {
        throw new UnsupportedOperationException("not written yet");
    }

    public double getValue() {
        throw new UnsupportedOperationException("not written yet");
    }
}
