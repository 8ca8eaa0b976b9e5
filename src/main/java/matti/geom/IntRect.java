/*
 * A mutable int rectangle with public x, y, width and height fields. Its moving and growing
 * methods return new rectangles, while set and setBounds overwrite this one in place. Point
 * containment excludes the right and bottom edges, but area containment includes them.
 */
package matti.geom;

public class IntRect {
	public int height;
	public int width;
	public int x;
	public int y;

	public IntRect(int a0, int a1, int a2, int a3) {
		this.x = a0;
		this.y = a1;
		this.width = a2;
		this.height = a3;
	}

	public IntRect() {
	}

	public matti.geom.IntPoint getCenter() {
		// The halves are truncated, so (0,0,5,5) has its centre at (2,2).
		return new matti.geom.IntPoint(x + width / 2, y + height / 2);
	}

	public matti.geom.IntPoint getLocation() {
		return new matti.geom.IntPoint(x, y);
	}

	public void set(matti.geom.IntRect a0) {
		x = a0.x;
		y = a0.y;
		width = a0.width;
		height = a0.height;
	}

	public matti.geom.IntRect offset(matti.geom.IntPoint a0) {
		return new matti.geom.IntRect(x + a0.x, y + a0.y, width, height);
	}

	public matti.geom.IntRect grow(int a0, int a1) {
		// Each side moves out by a0 or a1, so the width grows by 2*a0, and negative values shrink
		// the rectangle.
		return new matti.geom.IntRect(x - a0, y - a1, width + 2 * a0, height + 2 * a1);
	}

	public matti.geom.IntRect translate(int a0, int a1) {
		return new matti.geom.IntRect(x + a0, y + a1, width, height);
	}

	/** Whether a pixel point (an IntPoint or a java.awt.Point) lies inside; a rectangle: as containsArea. */
	public boolean contains(Object a0) {
		int px, py;
		if (a0 instanceof matti.geom.IntPoint) {
			px = ((matti.geom.IntPoint) a0).x;
			py = ((matti.geom.IntPoint) a0).y;
		} else if (a0 instanceof java.awt.Point) {
			px = ((java.awt.Point) a0).x;
			py = ((java.awt.Point) a0).y;
		} else {
			// Any other object, null included, goes to containsArea, which returns false for types
			// it does not know.
			return containsArea(a0);
		}
		// The test is half-open, so the rectangle (0,0,10,10) holds (9,9) but not (10,5).
		return px >= x && py >= y && px < x + width && py < y + height;
	}

	public matti.geom.IntPoint centerPoint() {
		return new matti.geom.IntPoint(x + width / 2, y + height / 2);
	}

	public void setBounds(int a0, int a1, int a2, int a3) {
		x = a0;
		y = a1;
		width = a2;
		height = a3;
	}

	/** Whether a pixel rectangle (an IntRect, a Rect or a java.awt.Rectangle) lies wholly inside. */
	public boolean containsArea(Object a0) {
		double rx, ry, rw, rh;
		if (a0 instanceof matti.geom.IntRect) {
			matti.geom.IntRect r = (matti.geom.IntRect) a0;
			rx = r.x; ry = r.y; rw = r.width; rh = r.height;
		} else if (a0 instanceof matti.geom.Rect) {
			matti.geom.Rect r = (matti.geom.Rect) a0;
			rx = r.x; ry = r.y; rw = r.width; rh = r.height;
		} else if (a0 instanceof java.awt.Rectangle) {
			java.awt.Rectangle r = (java.awt.Rectangle) a0;
			rx = r.x; ry = r.y; rw = r.width; rh = r.height;
		} else {
			return false;
		}
		// The edges are closed, so a rectangle contains itself and may touch all four sides. The
		// values are compared as doubles, so fractional Rect fields are not rounded.
		return rx >= x && ry >= y && rx + rw <= x + width && ry + rh <= y + height;
	}
}
