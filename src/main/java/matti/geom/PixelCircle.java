/*
 * Pairs a PixelPoint centre with a radius stored as a double from an int.
 */
package matti.geom;

public class PixelCircle {
	public matti.geom.PixelPoint center;
	public double radius;

	public PixelCircle(matti.geom.PixelPoint a0, int a1) {
		this.center = a0;
		this.radius = a1;
	}

	public PixelCircle() {
	}
}
