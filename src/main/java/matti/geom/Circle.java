/*
 * A circle with a world-point centre and a double radius, built from a world, int or screen point;
 * each contains test measures the distance to the centre and counts the rim as inside.
 */
package matti.geom;

public class Circle {
	public double radius;
	public matti.geom.Point center;
	/** A circle made round a screen point is drawn in pixels, size being its radius in pixels. */
	public boolean inPixels;
	public int size;

	/**
	 * From an int point only centre and radius are set; size stays 0 and inPixels false.
	 */
	public Circle(matti.geom.IntPoint a0, int a1) {
		this.center = new matti.geom.Point(a0.x, a0.y);
		this.radius = a1;
	}

	public Circle(matti.geom.Point a0, double a1) {
		this.center = a0;
		this.radius = a1;
	}

	public Circle(matti.geom.ScreenPoint a0, int a1) {
		this.center = new matti.geom.Point(a0.x, a0.y);
		this.radius = a1;
		this.size = a1;
		this.inPixels = true;
	}

	public Circle() {
	}

	public boolean contains(matti.geom.Point a0) {
		return Math.hypot(a0.x - center.x, a0.y - center.y) <= radius;
	}

	public boolean contains(matti.geom.IntPoint a0) {
		return Math.hypot(a0.x - center.x, a0.y - center.y) <= radius;
	}

	public boolean containsPoint(matti.geom.Point a0) {
		return Math.hypot(a0.x - center.x, a0.y - center.y) <= radius;
	}

	/**
	 * The bounding square: corner at the centre less the radius, side twice the radius, so centre
	 * (3,4) with radius 2 gives corner (1,2) and side 4.
	 */
	public matti.geom.Rectangle getBounds() {
		return matti.geom.Rectangle.sized(center.x - radius, center.y - radius, 2 * radius, 2 * radius);
	}

	/**
	 * The circle keeps the given point itself, so later changes to that point move the circle.
	 */
	public void moveTo(matti.geom.Point a0) {
		center = a0;
	}
}
