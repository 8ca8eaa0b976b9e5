/*
 * Holds a horizontal and a vertical int amount, both 0 by default.
 */
package matti.geom;

public class Margin {
	public int horizontal;
	public int vertical;

	public Margin(int a0, int a1) {
		this.horizontal = a0;
		this.vertical = a1;
	}

	public Margin() {
	}
}
