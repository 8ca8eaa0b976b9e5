/*
 * Two shared cursor constants; neither is given a value here, so each reads null until assigned.
 */
package matti.gui;

public class Cursor2 {
    public static Cursor2 CROSSHAIR;

    public static Cursor2 DEFAULT;
}
