package matti.input;

import matti.gui.Canvas2;
import matti.gui.Color;

public class AnswerField extends InputField {
    protected Color color;

    protected int columns;

    public AnswerField(Canvas2 canvas2) {
        super(canvas2);
    }

    public AnswerField() {
        
    }

    public void requestFocus() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }


    public void addFocusListener(Canvas2 canvas2) {
        throw new UnsupportedOperationException("not written yet");
    }
}
