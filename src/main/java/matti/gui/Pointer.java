/*
 * Two shared pointer values, HAND and DEFAULT, null until assigned.
 */
package matti.gui;

public class Pointer {
    public static Pointer HAND;

    public static Pointer DEFAULT;
}
