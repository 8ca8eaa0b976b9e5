package matti.gui;

public class DrawMode {
    public static DrawMode DEFAULT;
}
