/*
 * An int polygon whose array can hold more slots than count, the number in use. addPoint grows the
 * array and reset empties the polygon by count alone. Bounds come from a min/max scan, and
 * containment uses the same even-odd ray test as IntPolygon.
 */
package matti.geom;

public class Polygon2 {
	public matti.geom.IntPoint[] points;
	public int count;

	public Polygon2(matti.geom.Point2[] a0, int a1) {
		this.points = new matti.geom.IntPoint[a1];
		for (int i = 0; i < a1; i++)
			this.points[i] = new matti.geom.IntPoint(a0[i].x, a0[i].y);
		this.count = a1;
	}

	public Polygon2(matti.geom.Rectangle2 a0) {
		// The corners run from (x,y) through (x+w,y) and (x+w,y+h) to (x,y+h).
		this(new matti.geom.IntPoint[] {
			new matti.geom.IntPoint(a0.x, a0.y), new matti.geom.IntPoint(a0.x + a0.width, a0.y),
			new matti.geom.IntPoint(a0.x + a0.width, a0.y + a0.height), new matti.geom.IntPoint(a0.x, a0.y + a0.height)}, 4);
	}

	public Polygon2(matti.geom.IntPoint[] a0, int a1) {
		this.points = new matti.geom.IntPoint[a1];
		System.arraycopy(a0, 0, this.points, 0, a1);
		this.count = a1;
	}

	public Polygon2() {
		this.points = new matti.geom.IntPoint[0];
	}

	public int pointCount() {
		return count;
	}

	public matti.geom.IntPoint getPoint(int a0) {
		return points[a0];
	}

	public void reset() {
		// The array and its old references stay, so later addPoint calls overwrite the slots from
		// index 0.
		count = 0;
	}

	public matti.geom.Rect getBounds() {
		double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (int i = 0; i < count; i++) {
			minX = Math.min(minX, points[i].x);
			minY = Math.min(minY, points[i].y);
			maxX = Math.max(maxX, points[i].x);
			maxY = Math.max(maxY, points[i].y);
		}
		// The bounds are rounded back to ints for the Rect, so the width is max minus min.
		return new matti.geom.Rect((int) Math.round(minX), (int) Math.round(minY), (int) Math.round(maxX - minX), (int) Math.round(maxY - minY));
	}

	public boolean contains(matti.geom.IntPoint a0) {
		boolean in = false;
		for (int i = 0, j = count - 1; i < count; j = i++) {
			if ((points[i].y > a0.y) != (points[j].y > a0.y)
				&& a0.x < (double) (points[j].x - points[i].x) * (a0.y - points[i].y) / (points[j].y - points[i].y) + points[i].x)
				in = !in;
		}
		return in;
	}

	/** Adds a corner at the end: an IntPoint, or a point with double coordinates (rounded). */
	public void addPoint(Object a0) {
		matti.geom.IntPoint p = a0 instanceof matti.geom.IntPoint ? (matti.geom.IntPoint) a0
			: new matti.geom.IntPoint((matti.geom.Point) a0);
		if (count == points.length) {
			// Capacity doubles with a floor of four, so the empty default array grows to 4, then
			// to 8.
			matti.geom.IntPoint[] more = new matti.geom.IntPoint[Math.max(4, 2 * count)];
			System.arraycopy(points, 0, more, 0, count);
			points = more;
		}
		points[count++] = p;
	}
}
