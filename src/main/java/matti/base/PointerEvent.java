/*
 * Holds a pointer position as two public int fields, x and y.
 */
package matti.base;

public class PointerEvent {
    public int x;

    public int y;
}
