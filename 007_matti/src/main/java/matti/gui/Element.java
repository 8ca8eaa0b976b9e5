package matti.gui;

public class Element {
    public boolean isVisible() {
        throw new UnsupportedOperationException("not written yet");
    }
}
