/*
 * Holds one shared field, DEFAULT, which starts as null.
 */
package matti.gui;

public class Backdrop {
    public static Backdrop DEFAULT;
}
