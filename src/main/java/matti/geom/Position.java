/*
 * Holds a whole-number place. Built from a Point, it rounds each coordinate to the nearest
 * integer, so 2.5 becomes 3.
 */
package matti.geom;

public class Position {
	public int x;
	public int y;

	public Position(int a0, int a1) {
		this.x = a0;
		this.y = a1;
	}

	public Position(matti.geom.Point a0) {
		this.x = (int) Math.round(a0.x);
		this.y = (int) Math.round(a0.y);
	}

	public Position(matti.geom.Position a0) {
		this.x = a0.x;
		this.y = a0.y;
	}

	public Position() {
	}
}
