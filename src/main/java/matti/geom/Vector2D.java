/*
 * Extends Point with vector arithmetic in doubles. Add, subtract, rotate and scale each return a
 * new Vector2D, so none of them changes a value in place.
 */
package matti.geom;

public class Vector2D extends matti.geom.Point {

	public Vector2D(double a0, double a1) {
		this.x = a0;
		this.y = a1;
	}

	public Vector2D(matti.geom.Vector2D a0) {
		this.x = a0.x;
		this.y = a0.y;
	}

	public Vector2D() {
	}

	public matti.geom.Vector2D subtract(matti.geom.Vector2D a0) {
		return new matti.geom.Vector2D(x - a0.x, y - a0.y);
	}

	public matti.geom.Vector2D add(matti.geom.Vector2D a0) {
		return new matti.geom.Vector2D(x + a0.x, y + a0.y);
	}

	public matti.geom.Vector2D rotate(double a0) {
		// Rotates by a0 radians, counter-clockwise when y grows upward: (1, 0) rotated by pi/2
		// gives about (0, 1).
		return new matti.geom.Vector2D(x * Math.cos(a0) - y * Math.sin(a0), x * Math.sin(a0) + y * Math.cos(a0));
	}

	public double distance(matti.geom.Vector2D a0) {
		return Math.hypot(x - a0.x, y - a0.y);
	}

	public double length() {
		return Math.hypot(x, y);
	}

	public matti.geom.Vector2D scale(double a0) {
		return new matti.geom.Vector2D(x * a0, y * a0);
	}
}
