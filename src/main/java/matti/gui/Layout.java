/*
 * Seven named Layout constants; none is assigned here, so each reads null unless set.
 */
package matti.gui;

public class Layout {
    public static Layout GRID;

    public static Layout BORDER;

    public static Layout STANDARD;

    public static Layout STACK;

    public static Layout FULL;

    public static Layout NONE;

    public static Layout FILL;
}
