package matti.geom;

public class Rect2 {
	public int width;
	public int height;
	public int x;
	public int y;

	/**
	 * A plain int rectangle of corner and size with no derived edges; its centre uses integer
	 * division, so width 5 adds 2.
	 */
	public Rect2(int a0, int a1, int a2, int a3) {
		this.x = a0;
		this.y = a1;
		this.width = a2;
		this.height = a3;
	}

	public Rect2() {
	}

	public matti.geom.IntPoint getCenter() {
		return new matti.geom.IntPoint(x + width / 2, y + height / 2);
	}
}
