/*
 * Builds on PixelRect with placement by screen point. Each constructor and setLocation first set
 * the corner and size fields, then call setEdges.
 */
package matti.geom;

/** A rectangle on the screen: {@link PixelRect} under another name. */
public class ScreenRect extends matti.geom.PixelRect {

	public ScreenRect(int a0, int a1, int a2, int a3) {
		this.x = a0;
		this.y = a1;
		this.width = a2;
		this.height = a3;
		setEdges();
	}

	public ScreenRect(matti.geom.ScreenPoint a0, int a1, int a2) {
		this.x = a0.x;
		this.y = a0.y;
		this.width = a1;
		this.height = a2;
		setEdges();
	}

	public ScreenRect() {
	}

	public matti.geom.ScreenRect grow(int a0, int a1) {
		return new matti.geom.ScreenRect(x - a0, y - a1, width + 2 * a0, height + 2 * a1);
	}

	public boolean intersects(matti.geom.ScreenRect a0) {
		// The bounds are strict, so rectangles that only share an edge do not intersect, while
		// contains counts edges as inside.
		return a0.x < x + width && x < a0.x + a0.width
			&& a0.y < y + height && y < a0.y + a0.height;
	}

	public boolean contains(matti.geom.ScreenRect a0) {
		return a0.x >= x && a0.x + a0.width <= x + width
			&& a0.y >= y && a0.y + a0.height <= y + height;
	}

	public void setLocation(matti.geom.ScreenPoint a0) {
		x = a0.x;
		y = a0.y;
		setEdges();
	}
}
