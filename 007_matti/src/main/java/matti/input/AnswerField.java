package matti.input;

import matti.gui.Canvas2;
import matti.gui.Color;
import matti.gui.Scene;

public class AnswerField extends Scene {
    protected Color color;

    protected int columns;

    protected int maxLength;

    public AnswerField(Canvas2 canvas2) {
        super(canvas2);
    }

    public AnswerField() {
        
    }

    public void requestFocus() {
        throw new UnsupportedOperationException("not written yet");
    }

    public boolean isEditable() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void addKeyListener(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void addFocusListener(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public String getText() {
        throw new UnsupportedOperationException("not written yet");
    }
}
