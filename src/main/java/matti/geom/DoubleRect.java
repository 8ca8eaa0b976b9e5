package matti.geom;

/** A rectangle in world units (the scene bounds a saved tangram keeps): corner and size. */
public class DoubleRect {
	public double x;
	public double y;
	public double width;
	public double height;

	public DoubleRect(double a0, double a1, double a2, double a3) {
		this.x = a0;
		this.y = a1;
		this.width = a2;
		this.height = a3;
	}

	public DoubleRect() {
	}

	public double getMinX() {
		return x;
	}

	public double getMaxX() {
		return x + width;
	}

	public double getMinY() {
		return y;
	}

	public double getMaxY() {
		return y + height;
	}
}
