package matti.planar;

/** A plane point by its 3-D package name: the body is matti.geom.Point. */
public class Point extends matti.geom.Point {
	public Point(double x, double y) {
		super(x, y);
	}

	public Point() {
	}
}
