package matti.gui.input;

public class KeyInputEvent {
    public int key;

    /** The AWT event this key event came from (its modifiers tell shift, control...). */
    public java.awt.Event event;
}
