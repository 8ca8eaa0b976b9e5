/*
 * An integer centre with the int radius stored as a double.
 */
package matti.geom;

public class IntCircle {
	public matti.geom.IntPoint center;
	public double radius;

	public IntCircle(matti.geom.IntPoint a0, int a1) {
		this.center = a0;
		this.radius = a1;
	}

	public IntCircle() {
	}
}
