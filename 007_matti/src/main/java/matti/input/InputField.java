package matti.input;

import matti.expr.parse.eval.Evaluator;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.MApplet;
import matti.gui.Scene;

public class InputField extends Scene {
    public int listeners;

    public InputField(MApplet mApplet) {
        super(mApplet);
    }

    public InputField(MApplet mApplet, String s) {
        super(mApplet, s);
    }

    public InputField(Canvas2 canvas2) {
        super(canvas2);
    }

    public InputField(Canvas2 canvas2, String s) {
        super(canvas2, s);
    }

    public InputField() {
        
    }

    public boolean isEditable() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void showHover() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void hideHover() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setDefaultMode() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setInset(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void takeFocus() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setWritable(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getText() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setInputEnabled(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isFocused() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addEventListener(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addInputListener(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setBorderVisible(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setHandler(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addHandler(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setPlacement(int n, int n2, int n3, int n4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean hasText() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isInteger() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void requestInputFocus() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void prepareInput() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMultiLine(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCenterText(boolean b) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMaxLength(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addKeyListener(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void focusField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFontSize(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean hasValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int intValue() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void getValue(Evaluator evaluator) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void focus() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addInputFieldListener(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setTabIndex(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void enableTabbing() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setInputText(String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCaretColor(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void processKeyEvent(matti.text.KeyEvent keyEvent) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void processKeyEvent(matti.gui.event.KeyEvent keyEvent) {
        throw new UnsupportedOperationException("not written yet");
    }
}
