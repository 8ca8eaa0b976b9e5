package matti.input;

import matti.geom.Point2;
import matti.geom.ScreenPoint;
import matti.gui.Canvas2;
import matti.gui.MApplet;

public class NumberField extends matti.text.KeyEvent {
    public NumberField(Canvas2 canvas2) {
        super(canvas2);
    }

    public NumberField(MApplet mApplet) {
        super(mApplet);
    }

    public NumberField(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public void setInputEnabled(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void requestInputFocus() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setValueText(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFieldColor(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDecimalsAllowed(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addKeyEventListener(MApplet mApplet) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMaxDigits(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isShown() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void initField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void moveTo(ScreenPoint screenPoint) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTextPadding(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMultiline(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPosition(Point2 point2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public double getValue() {
        throw new UnsupportedOperationException("not written yet");
    }
}
