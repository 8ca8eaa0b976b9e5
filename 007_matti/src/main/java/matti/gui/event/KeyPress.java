package matti.gui.event;

public class KeyPress {
    public int keyCode;

    public int awtEvent;

    public int keyChar;

    public boolean isPrintable() {
        throw new UnsupportedOperationException("not written yet");
    }
}
