package matti.gui;

public class MouseState {
    public static MouseState DOWN;

    public static MouseState UP;
}
