/*
 * Two shared values, DOWN and UP, compared by reference.
 */
package matti.gui;

public class MouseState {
    public static MouseState DOWN = new MouseState();

    public static MouseState UP = new MouseState();
}
