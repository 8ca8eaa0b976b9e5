/*
 * An integer rectangle that can be grown and tested against another for overlap or containment.
 */
package matti.geom;

public class CellRect {
	public int x;
	public int y;
	public int height;
	public int width;

	public CellRect(int a0, int a1, int a2, int a3) {
		this.x = a0;
		this.y = a1;
		this.width = a2;
		this.height = a3;
	}

	public CellRect() {
	}

	/**
	 * Grows by a0 on the left and on the right and by a1 at the top and bottom:
	 * (0,0,4,4).expand(1,2) gives (-1,-2,6,8).
	 */
	public matti.geom.CellRect expand(int a0, int a1) {
		return new matti.geom.CellRect(x - a0, y - a1, width + 2 * a0, height + 2 * a1);
	}

	/**
	 * The comparisons are strict, so rectangles that only share an edge do not intersect.
	 */
	public boolean intersects(matti.geom.CellRect a0) {
		return a0.x < x + width && x < a0.x + a0.width
			&& a0.y < y + height && y < a0.y + a0.height;
	}

	public boolean contains(matti.geom.CellRect a0) {
		return a0.x >= x && a0.x + a0.width <= x + width
			&& a0.y >= y && a0.y + a0.height <= y + height;
	}
}
