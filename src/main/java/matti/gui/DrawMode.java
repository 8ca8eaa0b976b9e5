/*
 * Holds one shared instance, DEFAULT, and no other state.
 */
package matti.gui;

public class DrawMode {
    /** Plain drawing. */
    public static DrawMode DEFAULT = new DrawMode();
}
