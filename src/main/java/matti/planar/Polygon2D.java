/*
 * Holds a polygon as a growable array of screen points, where count tells how many leading slots
 * of points are in use.
 */
package matti.planar;

public class Polygon2D {
	public matti.planar.ScreenPoint[] points;
	public int count;

	public Polygon2D(matti.planar.ScreenPoint[] corners, int cornerCount) {
		this.points = new matti.planar.ScreenPoint[cornerCount];
		System.arraycopy(corners, 0, this.points, 0, cornerCount);
		this.count = cornerCount;
	}

	public Polygon2D() {
		this.points = new matti.planar.ScreenPoint[0];
	}

	public void addPoint(matti.planar.ScreenPoint point) {
		// A full array grows to twice its size, but to at least four slots: an empty polygon goes
		// 0, 4, 8, and one built from 3 corners goes to 6.
		if (count == points.length) {
			matti.planar.ScreenPoint[] grown = new matti.planar.ScreenPoint[Math.max(4, count * 2)];
			System.arraycopy(points, 0, grown, 0, count);
			points = grown;
		}
		points[count++] = point;
	}
}
