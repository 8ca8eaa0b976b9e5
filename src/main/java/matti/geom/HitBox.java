/*
 * Holds either a centre and size or a corner and size, depending on the constructor; hits reads
 * only centre and size, so the box must come from the first constructor.
 */
package matti.geom;

public class HitBox {
	public matti.geom.IntPoint center;
	public int size;
	public int x;
	public int y;
	public int width;
	public int height;

	public HitBox(matti.geom.IntPoint a0, int a1) {
		this.center = a0;
		this.size = a1;
	}

	public HitBox(int a0, int a1, int a2, int a3) {
		this.x = a0;
		this.y = a1;
		this.width = a2;
		this.height = a3;
	}

	public HitBox() {
	}

	/**
	 * With size 3 round (10,10), (13,7) is a hit and (14,10) is not.
	 */
	public boolean hits(matti.geom.IntPoint a0) {
		// a square of half-width size around the centre
		return Math.abs(a0.x - center.x) <= size && Math.abs(a0.y - center.y) <= size;
	}
}
