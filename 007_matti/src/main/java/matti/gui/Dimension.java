package matti.gui;

public class Dimension {
    public int getWidth() {
        throw new UnsupportedOperationException("not written yet");
    }

    public int getHeight() {
        throw new UnsupportedOperationException("not written yet");
    }
}
