package matti.geom;

/**
 * Holds a screen point as the centre and a radius; the int radius passed in is stored widened to a
 * double.
 */
public class ScreenCircle {
	public matti.geom.ScreenPoint center;
	public double radius;

	public ScreenCircle(matti.geom.ScreenPoint a0, int a1) {
		this.center = a0;
		this.radius = a1;
	}

	public ScreenCircle() {
	}
}
