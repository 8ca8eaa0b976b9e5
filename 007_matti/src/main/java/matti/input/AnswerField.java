package matti.input;

import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Scene;

public class AnswerField extends Scene {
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

    public void setColor(Color2 color2) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setColumns(int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setMaxLength(int n) {
        throw new UnsupportedOperationException("not written yet");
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
