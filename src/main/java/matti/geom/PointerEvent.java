/*
 * Holds an int x and y position with no behaviour.
 */
package matti.geom;

public class PointerEvent {
	public int y;
	public int x;
}
