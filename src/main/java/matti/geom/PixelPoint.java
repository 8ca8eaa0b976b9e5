/*
 * An IntPoint subtype where set changes this point in place and offset returns a new one.
 */
package matti.geom;

public class PixelPoint extends matti.geom.IntPoint {
	public PixelPoint(int a0, int a1) {
		super(a0, a1);
	}

	public PixelPoint(matti.geom.PixelPoint a0) {
		super(a0.x, a0.y);
	}

	public PixelPoint() {
	}

	public void set(matti.geom.PixelPoint a0) {
		x = a0.x;
		y = a0.y;
	}

	public matti.geom.PixelPoint offset(int a0, int a1) {
		return new matti.geom.PixelPoint(x + a0, y + a1);
	}
}
