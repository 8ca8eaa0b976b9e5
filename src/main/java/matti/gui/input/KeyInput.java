package matti.gui.input;

public class KeyInput {
    public int key;

    public char keyChar;

    public int keyCode;

    /** A character that shows when typed (not an arrow, page or function key, nor a control character). */
    public boolean isPrintable() {
        return keyChar >= ' ' && keyChar != 127;
    }
}
