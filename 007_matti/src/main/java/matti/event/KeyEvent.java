package matti.event;

import matti.geom.ScreenPoint;
import matti.gui.Canvas2;

public class KeyEvent {
    protected boolean shown;

    protected String text;

    protected ScreenPoint screenLocation;

    protected int maxLength;

    public KeyEvent(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public matti.geom.IntBox getScreenBounds() {
        throw new UnsupportedOperationException("not written yet");
    }

    public Integer getInteger() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isShown() {
        return shown;
    }

    public void setScreenLocation(ScreenPoint screenLocation) {
        this.screenLocation = screenLocation;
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

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void initialize() {
        throw new UnsupportedOperationException("not written yet");
    }
}
