/*
 * One shared constant, NONE, left null here until something assigns it.
 */
package matti.gui;

public class CursorType {
    public static CursorType NONE;
}
