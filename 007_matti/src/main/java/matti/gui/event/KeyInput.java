package matti.gui.event;

public class KeyInput {
    public int key;

    public int keyChar;

    public int keyCode;

    /** The AWT event this key came in. */
    public java.awt.Event awtEvent;

    public boolean isPrintable() {
        throw new UnsupportedOperationException("not written yet");
    }
}
