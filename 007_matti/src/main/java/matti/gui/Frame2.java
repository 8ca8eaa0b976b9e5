package matti.gui;

public class Frame2 {
    protected Font2 font;

    public Frame2(MApplet mApplet, String s) {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setCentered() {
        throw new UnsupportedOperationException("not written yet");
    }

    public void setFont(Font2 font) {
        this.font = font;
    }

    public void setBounds(int n, int n2, int n3, int n4) {
        throw new UnsupportedOperationException("not written yet");
    }
}
