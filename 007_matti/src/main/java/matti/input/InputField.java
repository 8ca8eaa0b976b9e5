package matti.input;

import matti.expr.parse.eval.Evaluator;
import matti.gui.Canvas2;
import matti.gui.Color;
import matti.gui.MApplet;
import matti.gui.Scene;
import matti.gui.event.KeyInput;

public class InputField extends Scene {
    protected int inset;

    protected boolean writable;

    protected boolean inputEnabled;

    protected boolean borderVisible;

    protected Canvas2 handler;

    protected boolean multiLine;

    protected boolean centerText;

    protected int maxLength;

    protected int fontSize;

    protected int tabIndex;

    protected String inputText;

    protected Color caretColor;

    /** The registered input listeners, called in the order they were added. */
    public java.util.Vector listeners = new java.util.Vector();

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

    public void setInset(int inset) {
        this.inset = inset;
    }

    public void takeFocus() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setWritable(boolean writable) {
        this.writable = writable;
    }

    public String getText() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    public boolean isFocused() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addEventListener(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addInputListener(Canvas2 canvas2) {
        listeners.addElement(canvas2);
    }

    public void setBorderVisible(boolean borderVisible) {
        this.borderVisible = borderVisible;
    }

    public void setHandler(Canvas2 handler) {
        this.handler = handler;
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

    public void setMultiLine(boolean multiLine) {
        this.multiLine = multiLine;
    }

    public void setCenterText(boolean centerText) {
        this.centerText = centerText;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void addKeyListener(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void focusField() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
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

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void enableTabbing() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    public void setCaretColor(Color caretColor) {
        this.caretColor = caretColor;
    }

    public void processKeyEvent(matti.text.KeyEvent keyEvent) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void processKeyEvent(matti.gui.event.KeyEvent keyEvent) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void processKeyEvent(KeyInput keyInput) {
        throw new UnsupportedOperationException("not written yet");
    }
}
