package matti.gui.input;

public class KeyInputEvent {
    public int key;

    public int event;
}
