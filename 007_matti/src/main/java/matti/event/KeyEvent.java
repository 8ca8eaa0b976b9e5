package matti.event;

import matti.geom.ScreenPoint;
import matti.gui.Canvas2;

public class KeyEvent {
    public KeyEvent(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setShown(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public Object getScreenBounds() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Integer getInteger() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setText(String s) {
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

    public void addListener(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setNumericMode() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMaxLength(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void initialize() {
        throw new UnsupportedOperationException("not written yet");
    }
}
