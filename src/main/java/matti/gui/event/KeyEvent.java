package matti.gui.event;

public class KeyEvent {
    public int keyCode;

    public int keyChar;

    /**
     * True for a typed character that shows: an arrow, page or function key has no character, and
     * Backspace, Tab, Enter and Delete are editing keys (a number field lets them through).
     */
    public boolean isTyped() {
        return keyChar >= ' ' && keyChar != 127;
    }
}
