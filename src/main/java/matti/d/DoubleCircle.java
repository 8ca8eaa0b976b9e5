/*
 * A circle of doubles given by centre and radius; contains measures the distance with Math.hypot
 * and counts a point on the rim as inside.
 */
package matti.d;

public class DoubleCircle {
	public matti.d.DoublePoint center;
	public double radius;

	public DoubleCircle(matti.d.DoublePoint a0, double a1) {
		this.center = a0;
		this.radius = a1;
	}

	public DoubleCircle() {
	}

	public boolean contains(matti.d.DoublePoint a0) {
		return Math.hypot(a0.beu - center.beu, a0.bev - center.bev) <= radius;
	}
}
