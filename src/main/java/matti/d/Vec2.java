/*
 * A pair of public int fields, x and y, set by the two-argument constructor.
 */
package matti.d;

public class Vec2 {
	public int x;
	public int y;

	public Vec2(int a0, int a1) {
		this.x = a0;
		this.y = a1;
	}

	public Vec2() {
	}
}
