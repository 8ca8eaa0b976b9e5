package matti.gui.event;

public class KeyInput {
    public int key;

    public int keyChar;

    public int keyCode;

    public boolean isPrintable() {
        throw new UnsupportedOperationException("not written yet");
    }
}
