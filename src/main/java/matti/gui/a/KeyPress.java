package matti.gui.a;

public class KeyPress {
    public int keyCode;

    public int awtEvent;

    public int keyChar;

    /** A character that shows when typed (not an arrow, page or function key, nor a control character). */
    public boolean isPrintable() {
        return awtEvent != java.awt.Event.KEY_ACTION && keyChar >= ' ' && keyChar != 127;
    }
}
