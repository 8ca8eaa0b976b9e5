/*
 * Holds the first count PixelPoint references copied from a caller's array; the point objects
 * themselves are shared.
 */
package matti.geom;

public class PixelPolygon {
	public matti.geom.PixelPoint[] points;
	public int count;

	public PixelPolygon(matti.geom.PixelPoint[] a0, int a1) {
		this.points = new matti.geom.PixelPoint[a1];
		System.arraycopy(a0, 0, this.points, 0, a1);
		this.count = a1;
	}

	public PixelPolygon() {
		this.points = new matti.geom.PixelPoint[0];
	}
}
