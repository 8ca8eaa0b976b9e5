/*
 * Keeps an int rectangle whose left and top fields copy x and y. The two are kept in step by set
 * and setLocation, the members here that place it; the constructor and setRect both go through
 * set.
 */
package matti.geom;

public class Rectangle2 {
	public int x;
	public int width;
	public int y;
	public int height;
	/** The left and top edges, the same as x and y (every setter keeps them together). */
	public int left;
	public int top;

	public Rectangle2(int a0, int a1, int a2, int a3) {
		set(a0, a1, a2, a3);
	}

	public Rectangle2() {
	}

	public matti.geom.Rectangle2 offset(int a0, int a1) {
		return new matti.geom.Rectangle2(x + a0, y + a1, width, height);
	}

	public boolean contains(matti.geom.Point2 a0) {
		return a0.x >= x && a0.x <= x + width && a0.y >= y && a0.y <= y + height;
	}

	public matti.geom.Point2 getCenter() {
		return new matti.geom.Point2(x + width / 2, y + height / 2);
	}

	public void set(int a0, int a1, int a2, int a3) {
		// Chained assignment writes the same value to both fields; writing x directly would leave
		// left behind.
		x = left = a0;
		y = top = a1;
		width = a2;
		height = a3;
	}

	public void setLocation(matti.geom.Point2 a0) {
		x = left = a0.x;
		y = top = a0.y;
	}

	public void setRect(int a0, int a1, int a2, int a3) {
		set(a0, a1, a2, a3);
	}
}
