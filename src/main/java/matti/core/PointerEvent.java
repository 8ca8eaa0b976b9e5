/*
 * A plain holder with one public int field, y, and no behaviour.
 */
package matti.core;

public class PointerEvent {
    public int y;
}
