/*
 * A plain holder of two public int fields, x and y, with no behaviour.
 */
package matti.core;

public class MouseEvent2 {
    public int x;

    public int y;
}
