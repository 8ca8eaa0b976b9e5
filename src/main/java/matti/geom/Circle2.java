/*
 * A circle round a Point2 with a double radius; contains counts rim points as inside.
 */
package matti.geom;

public class Circle2 {
	public matti.geom.Point2 center;
	public double radius;

	public Circle2(matti.geom.Point2 a0, double a1) {
		this.center = a0;
		this.radius = a1;
	}

	public Circle2() {
	}

	public boolean contains(matti.geom.Point2 a0) {
		return Math.hypot(a0.x - center.x, a0.y - center.y) <= radius;
	}
}
