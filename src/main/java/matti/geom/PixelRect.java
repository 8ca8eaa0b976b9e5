/*
 * An IntRectangle built directly from its four values or from two opposite corner points.
 */
package matti.geom;

/** A rectangle in pixels: {@link IntRectangle} under another name. */
public class PixelRect extends matti.geom.IntRectangle {

	public PixelRect(int a0, int a1, int a2, int a3) {
		this.x = a0;
		this.y = a1;
		this.width = a2;
		this.height = a3;
		setEdges();
	}

	public PixelRect(matti.geom.PixelPoint a0, matti.geom.PixelPoint a1) {
		// Taking the minimum corner and absolute differences lets the corners come in any order,
		// so (5,8) and (2,3) give x=2, y=3, width 3 and height 5.
		this.x = Math.round(Math.min(a0.x, a1.x));
		this.y = Math.round(Math.min(a0.y, a1.y));
		this.width = Math.round(Math.abs(a1.x - a0.x));
		this.height = Math.round(Math.abs(a1.y - a0.y));
		setEdges();
	}

	public PixelRect() {
	}
}
