package matti.gui.event;

public class KeyEvent {
    public int keyCode;

    public int keyChar;

    public boolean isTyped() {
        throw new UnsupportedOperationException("not written yet");
    }
}
