/*
 * Adds vector arithmetic to a Point: minus and plus build new Vector2 values and leave both
 * operands unchanged, and distance is the straight-line gap.
 */
package matti.geom;

public class Vector2 extends matti.geom.Point {
	public Vector2(double a0, double a1) {
		this.x = a0;
		this.y = a1;
	}

	public Vector2() {
	}

	public matti.geom.Vector2 minus(matti.geom.Vector2 a0) {
		return new matti.geom.Vector2(x - a0.x, y - a0.y);
	}

	public double distance(matti.geom.Vector2 a0) {
		return Math.hypot(x - a0.x, y - a0.y);
	}

	public matti.geom.Vector2 plus(matti.geom.Vector2 a0) {
		return new matti.geom.Vector2(x + a0.x, y + a0.y);
	}
}
