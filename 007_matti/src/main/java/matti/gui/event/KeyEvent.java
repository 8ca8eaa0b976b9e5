package matti.gui.event;

public class KeyEvent {
    public int keyCode;

    public int keyChar;

    /** True for a typed character; an arrow, page or function key has no character. */
    public boolean isTyped() {
        return keyChar != 0;
    }
}
