/*
 * Static helpers on world points and rectangles: distance, rotation about the origin, and
 * rectangle overlap.
 */
package matti.geom;

public class GeomUtil {
	public static double distance(matti.geom.Point a0, matti.geom.Point a1) {
		return Math.hypot(a0.x - a1.x, a0.y - a1.y);
	}

	/**
	 * Turns a0 about the origin by a1 radians: (1,0) turned by pi/2 gives about (0,1).
	 */
	public static matti.geom.Point rotate(matti.geom.Point a0, double a1) {
		return new matti.geom.Point(a0.x * Math.cos(a1) - a0.y * Math.sin(a1), a0.x * Math.sin(a1) + a0.y * Math.cos(a1));
	}

	/** The overlap of the two rectangles, or null when they do not overlap. */
	public static matti.geom.Rectangle intersection(matti.geom.Rectangle a0, matti.geom.Rectangle a1) {
		double x = Math.max(a0.x, a1.x);
		double y = Math.max(a0.y, a1.y);
		// Each size is the nearer far edge less the larger start, so (0,0,4,4) and (2,1,4,4) give
		// (2,1,2,3).
		double w = Math.min(a0.x + a0.width, a1.x + a1.width) - x;
		double h = Math.min(a0.y + a0.height, a1.y + a1.height) - y;
		// Rectangles that only touch give a size of zero, and so null.
		return w > 0 && h > 0 ? matti.geom.Rectangle.sized(x, y, w, h) : null;
	}
}
