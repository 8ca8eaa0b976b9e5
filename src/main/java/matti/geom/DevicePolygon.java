/*
 * A polygon of integer pixel points: points holds the vertices and count how many of them are
 * used.
 */
package matti.geom;

public class DevicePolygon {
	public matti.geom.DevicePoint[] points;
	public int count;

	/**
	 * Copies only the first a1 points into an array of exactly that length, so a1 larger than a0's
	 * length throws.
	 */
	public DevicePolygon(matti.geom.DevicePoint[] a0, int a1) {
		this.points = new matti.geom.DevicePoint[a1];
		System.arraycopy(a0, 0, this.points, 0, a1);
		this.count = a1;
	}

	public DevicePolygon() {
		this.points = new matti.geom.DevicePoint[0];
	}

	public matti.geom.DevicePoint getPoint(int a0) {
		return points[a0];
	}

	/**
	 * Builds a new polygon with each point shifted by a0; this polygon is left unchanged.
	 */
	public matti.geom.DevicePolygon translate(matti.geom.DevicePoint a0) {
		matti.geom.DevicePoint[] moved = new matti.geom.DevicePoint[count];
		for (int i = 0; i < count; i++)
			moved[i] = new matti.geom.DevicePoint(points[i].x + a0.x, points[i].y + a0.y);
		return new matti.geom.DevicePolygon(moved, count);
	}
}
