package matti.gui.a;

public class KeyPress2 {
    /** The key code. */
    public int keyCode;
}
