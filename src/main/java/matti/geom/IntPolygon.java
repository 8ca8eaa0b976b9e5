/*
 * Stores a polygon as an array of int vertices where only the first count slots are in use,
 * because addPoint can leave the array longer than count. Containment uses an even-odd ray test,
 * and the bounds come from a min/max scan over the vertices. Translation builds a new polygon
 * whose array holds exactly count vertices.
 */
package matti.geom;

public class IntPolygon {
	public matti.geom.IntPoint[] points;
	public int count;

	public IntPolygon(matti.geom.IntPoint[] a0, int a1) {
		this.points = new matti.geom.IntPoint[a1];
		// Only the references are copied, so the IntPoint objects are shared with the caller's
		// array, and a0 must hold at least a1 entries.
		System.arraycopy(a0, 0, this.points, 0, a1);
		this.count = a1;
	}

	public IntPolygon(int[] a0, int[] a1, int a2) {
		this.points = new matti.geom.IntPoint[a2];
		for (int i = 0; i < a2; i++)
			this.points[i] = new matti.geom.IntPoint(a0[i], a1[i]);
		this.count = a2;
	}

	public IntPolygon() {
		// count stays 0, so the first addPoint grows this empty array to four slots.
		this.points = new matti.geom.IntPoint[0];
	}

	public boolean contains(matti.geom.IntPoint a0) {
		boolean in = false;
		for (int i = 0, j = count - 1; i < count; j = i++) {
			// An edge counts only if it straddles the point's row, which also keeps the divisor
			// non-zero, and the double cast stops integer truncation. For the square
			// (0,0),(10,0),(10,10),(0,10) and the point (5,5), only the right edge's crossing at
			// x=10 lies to the right, so in flips once.
			if ((points[i].y > a0.y) != (points[j].y > a0.y)
				&& a0.x < (double) (points[j].x - points[i].x) * (a0.y - points[i].y) / (points[j].y - points[i].y) + points[i].x)
				in = !in;
		}
		return in;
	}

	/** The smallest rectangle holding all the points. */
	public matti.geom.IntRectangle getBounds() {
		if (count == 0)
			return new matti.geom.IntRectangle(0, 0, 0, 0);
		int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
		for (int i = 0; i < count; i++) {
			minX = Math.min(minX, points[i].x);
			minY = Math.min(minY, points[i].y);
			maxX = Math.max(maxX, points[i].x);
			maxY = Math.max(maxY, points[i].y);
		}
		// The width is max minus min with no +1, so x values from 2 to 7 give a width of 5.
		return new matti.geom.IntRectangle(minX, minY, maxX - minX, maxY - minY);
	}

	public matti.geom.IntPoint getVertex(int a0) {
		return points[a0];
	}

	public matti.geom.IntPolygon translated(matti.geom.IntPoint a0) {
		return translate(a0);
	}

	public matti.geom.IntPolygon translate(matti.geom.IntPoint a0) {
		matti.geom.IntPoint[] moved = new matti.geom.IntPoint[count];
		for (int i = 0; i < count; i++)
			moved[i] = new matti.geom.IntPoint(points[i].x + a0.x, points[i].y + a0.y);
		return new matti.geom.IntPolygon(moved, count);
	}

	public void addPoint(int a0, int a1) {
		if (count == points.length) {
			// Capacity doubles with a floor of four, so 0 becomes 4 and 4 becomes 8.
			matti.geom.IntPoint[] grown = new matti.geom.IntPoint[Math.max(4, count * 2)];
			System.arraycopy(points, 0, grown, 0, count);
			points = grown;
		}
		points[count++] = new matti.geom.IntPoint(a0, a1);
	}

	public void addPoint(matti.geom.IntPoint a0) {
		addPoint(a0.x, a0.y);
	}

	public void addVertex(matti.geom.IntPoint a0) {
		addPoint(a0);
	}

	/** Whether the pixel p lies inside the polygon. */
	public boolean containsPixel(matti.geom.IntPoint a0) {
		return contains(a0);
	}

	/** The centre of the bounding rectangle. */
	public matti.geom.IntPoint getCenter() {
		matti.geom.IntRectangle r = getBounds();
		// Integer division truncates, so bounds (0,0,5,3) give the centre (2,1).
		return new matti.geom.IntPoint(r.x + r.width / 2, r.y + r.height / 2);
	}
}
