/*
 * An integer rectangle given by corner and size: copyFrom overwrites this box, translate returns a
 * new one, and contains tests a point.
 */
package matti.geom;

public class Box {
	public int y;
	public int height;
	public int x;
	public int width;

	/**
	 * The two corners may come in any order: the corner takes the smaller of each coordinate, the
	 * size the absolute difference, so (5,8) and (2,3) give x 2, y 3, width 3, height 5.
	 */
	public Box(matti.geom.IntPoint a0, matti.geom.IntPoint a1) {
		this.x = Math.round(Math.min(a0.x, a1.x));
		this.y = Math.round(Math.min(a0.y, a1.y));
		this.width = Math.round(Math.abs(a1.x - a0.x));
		this.height = Math.round(Math.abs(a1.y - a0.y));
	}

	public Box(int a0, int a1, int a2, int a3) {
		this.x = a0;
		this.y = a1;
		this.width = a2;
		this.height = a3;
	}

	public Box() {
	}

	public matti.geom.Box copyFrom(matti.geom.Box a0) {
		x = a0.x;
		y = a0.y;
		width = a0.width;
		height = a0.height;
		return this;
	}

	public matti.geom.Box translate(matti.geom.IntPoint a0) {
		return new matti.geom.Box(x + a0.x, y + a0.y, width, height);
	}

	/**
	 * Edges count as inside: with x 0 and width 10, both 0 and 10 pass.
	 */
	public boolean contains(matti.geom.IntPoint a0) {
		return a0.x >= x && a0.x <= x + width && a0.y >= y && a0.y <= y + height;
	}
}
