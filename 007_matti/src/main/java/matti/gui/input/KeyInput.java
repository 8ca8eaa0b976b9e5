package matti.gui.input;

public class KeyInput {
    public int key;

    public char keyChar;

    public int keyCode;

    public boolean isPrintable() {
        throw new UnsupportedOperationException("not written yet");
    }
}
