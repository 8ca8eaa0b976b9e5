package matti.gui;

public class Dimension2 extends matti.d.Dimension2 {
    public int getWidth() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getHeight() {
        throw new UnsupportedOperationException("not written yet");
    }
}
