package matti.input;

import matti.geom.Rectangle2;
import matti.geom.ScreenPoint;
import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.gui.event.KeyInput;

public class KeyEvent extends matti.text.KeyEvent {
    protected Rectangle2 rect;

    protected Canvas2 parent;

    protected Canvas2 keyHandler;

    protected ScreenPoint screenLocation;

    protected boolean inputEnabled;

    protected String valueText;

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

    public void setRect(Rectangle2 rect) {
        this.rect = rect;
    }

    public void setParent(Canvas2 parent) {
        this.parent = parent;
    }

    public void setKeyHandler(Canvas2 keyHandler) {
        this.keyHandler = keyHandler;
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

    public void setScreenLocation(ScreenPoint screenLocation) {
        this.screenLocation = screenLocation;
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

    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
    }

    public void processKeyEvent(KeyInput keyInput) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addInputListener(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
