/*
 * Holds a polygon as an array of screen points plus a count. From them it derives moved copies
 * built from new points, or an integer bounding box.
 */
package matti.geom;

public class ScreenPolygon {
	public matti.geom.ScreenPoint[] points;
	public int count;

	public ScreenPolygon(matti.geom.ScreenPoint[] a0, int a1) {
		// The array is new and sized to the count, but the point objects in it are the caller's
		// own; a count beyond a0's length makes System.arraycopy throw.
		this.points = new matti.geom.ScreenPoint[a1];
		System.arraycopy(a0, 0, this.points, 0, a1);
		this.count = a1;
	}

	public ScreenPolygon() {
		this.points = new matti.geom.ScreenPoint[0];
	}

	public matti.geom.ScreenPoint getVertex(int a0) {
		return points[a0];
	}

	public matti.geom.ScreenPolygon translated(matti.geom.ScreenPoint a0) {
		matti.geom.ScreenPoint[] moved = new matti.geom.ScreenPoint[count];
		for (int i = 0; i < count; i++)
			moved[i] = new matti.geom.ScreenPoint(points[i].x + a0.x, points[i].y + a0.y);
		return new matti.geom.ScreenPolygon(moved, count);
	}

	public matti.geom.IntRect getBounds() {
		// Each extreme starts at the opposite end of the range, so the first vertex sets all four:
		// vertices (1, 2) and (4, 0) give IntRect(1, 0, 3, 2).
		double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (int i = 0; i < count; i++) {
			minX = Math.min(minX, points[i].x);
			minY = Math.min(minY, points[i].y);
			maxX = Math.max(maxX, points[i].x);
			maxY = Math.max(maxY, points[i].y);
		}
		return new matti.geom.IntRect((int) Math.round(minX), (int) Math.round(minY), (int) Math.round(maxX - minX), (int) Math.round(maxY - minY));
	}

	public matti.geom.ScreenPolygon translate(matti.geom.IntPoint a0) {
		matti.geom.ScreenPoint[] moved = new matti.geom.ScreenPoint[count];
		for (int i = 0; i < count; i++)
			moved[i] = new matti.geom.ScreenPoint(points[i].x + a0.x, points[i].y + a0.y);
		return new matti.geom.ScreenPolygon(moved, count);
	}
}
