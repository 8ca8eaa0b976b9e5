package matti.gui.event;

public class KeyInput {
    public int key;

    public int keyChar;

    public int keyCode;

    /** The AWT event this key came in. */
    public java.awt.Event awtEvent;

    /** A character that shows when typed (not an arrow, page or function key, nor a control character). */
    public boolean isPrintable() {
        return (awtEvent == null || awtEvent.id != java.awt.Event.KEY_ACTION) && keyChar >= ' ' && keyChar != 127;
    }
}
