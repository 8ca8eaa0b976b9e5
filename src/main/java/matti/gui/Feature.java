/*
 * Two shared feature constants, both left null here until something assigns them.
 */
package matti.gui;

public class Feature {
    public static Feature DOUBLE_BUFFERED;

    public static Feature MOUSE_CLICKS;
}
