package matti.gui.shape;

import matti.gui.Color2;
import matti.gui.Font2;

public class TextShape {
    protected boolean visible;
    protected String text;
    protected Font2 font;
    protected Color2 color;

    public void setBounds(int n, int n2, int n3, int n4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setColor(Color2 color2) {
        color = color2;
    }

    public void setFont(Font2 font2) {
        font = font2;
    }

    public void setFormattedText(String text, int n) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setRect(int n, int n2, int n3, int n4) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setVisible(boolean flag) {
        visible = flag;
    }

    public TextShape(String text) {
        throw new UnsupportedOperationException("not written yet");
    }

    public TextShape() {
        throw new UnsupportedOperationException("not written yet");
    }
}
