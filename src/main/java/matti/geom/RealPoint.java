/*
 * Holds a point in double coordinates; the no-argument form starts at (0, 0).
 */
package matti.geom;

public class RealPoint {
	public double x;
	public double y;

	public RealPoint(double a0, double a1) {
		this.x = a0;
		this.y = a1;
	}

	public RealPoint() {
	}
}
