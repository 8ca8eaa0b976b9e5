package matti.gui.a;

public class d {
    /** The key code. */
    public int int_;
}
