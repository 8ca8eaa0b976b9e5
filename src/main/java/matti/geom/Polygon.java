package matti.geom;

public class Polygon {
	public matti.geom.Point[] points;
	public int count;

	public Polygon(matti.geom.Point[] a0, int a1) {
		this.points = new matti.geom.Point[a1];
		System.arraycopy(a0, 0, this.points, 0, a1);
		this.count = a1;
	}

	public Polygon(matti.geom.Point[] a0) {
		this(a0, a0.length);
	}

	public Polygon(matti.geom.Vector2[] a0) {
		this.points = new matti.geom.Point[a0.length];
		for (int i = 0; i < a0.length; i++)
			this.points[i] = new matti.geom.Point(a0[i].x, a0[i].y);
		this.count = a0.length;
	}

	public Polygon(matti.geom.Polygon a0) {
		this(a0.points, a0.count);
	}

	public Polygon(matti.geom.Rectangle a0) {
		this(new matti.geom.Point[] {
			new matti.geom.Point(a0.x, a0.y), new matti.geom.Point(a0.x + a0.width, a0.y),
			new matti.geom.Point(a0.x + a0.width, a0.y + a0.height), new matti.geom.Point(a0.x, a0.y + a0.height)}, 4);
	}

	public Polygon(matti.geom.PixelPoint[] a0, int a1) {
		this.points = new matti.geom.Point[a1];
		for (int i = 0; i < a1; i++)
			this.points[i] = new matti.geom.Point(a0[i].x, a0[i].y);
		this.count = a1;
	}

	public Polygon(matti.geom.IntPoint[] a0, int a1) {
		this.points = new matti.geom.Point[a1];
		for (int i = 0; i < a1; i++)
			this.points[i] = new matti.geom.Point(a0[i].x, a0[i].y);
		this.count = a1;
	}

	public Polygon(matti.geom.ScreenPoint[] a0, int a1) {
		this.points = new matti.geom.Point[a1];
		for (int i = 0; i < a1; i++)
			this.points[i] = new matti.geom.Point(a0[i].x, a0[i].y);
		this.count = a1;
	}

	public Polygon(int[] a0, int[] a1, int a2) {
		this.points = new matti.geom.Point[a2];
		for (int i = 0; i < a2; i++)
			this.points[i] = new matti.geom.Point(a0[i], a1[i]);
		this.count = a2;
	}

	/** A polygon through the corners (an array of points, as getVertices gives them). */
	public Polygon(Object a0) {
		this((matti.geom.Point[]) a0);
	}

	public Polygon() {
		this.points = new matti.geom.Point[0];
	}

	public boolean isNear(matti.geom.Point a0) {
		// near: inside, or within one unit of an edge
		if (contains(a0))
			return true;
		for (int i = 0, j = count - 1; i < count; j = i++)
			if (new matti.geom.Segment(points[j], points[i]).isNear(a0, 1.0))
				return true;
		return false;
	}

	public boolean contains(matti.geom.Vector2 a0) {
		boolean in = false;
		for (int i = 0, j = count - 1; i < count; j = i++) {
			if ((points[i].y > a0.y) != (points[j].y > a0.y)
				&& a0.x < (points[j].x - points[i].x) * (a0.y - points[i].y) / (points[j].y - points[i].y) + points[i].x)
				in = !in;
		}
		return in;
	}

	public boolean contains(matti.geom.Point a0) {
		boolean in = false;
		for (int i = 0, j = count - 1; i < count; j = i++) {
			if ((points[i].y > a0.y) != (points[j].y > a0.y)
				&& a0.x < (points[j].x - points[i].x) * (a0.y - points[i].y) / (points[j].y - points[i].y) + points[i].x)
				in = !in;
		}
		return in;
	}

	public matti.geom.Polygon translate(matti.geom.Vector2 a0) {
		matti.geom.Point[] moved = new matti.geom.Point[count];
		for (int i = 0; i < count; i++)
			moved[i] = new matti.geom.Point(points[i].x + a0.x, points[i].y + a0.y);
		return new matti.geom.Polygon(moved, count);
	}

	public matti.geom.Polygon translate(matti.geom.Point a0) {
		matti.geom.Point[] moved = new matti.geom.Point[count];
		for (int i = 0; i < count; i++)
			moved[i] = new matti.geom.Point(points[i].x + a0.x, points[i].y + a0.y);
		return new matti.geom.Polygon(moved, count);
	}

	public matti.geom.Polygon translate(matti.geom.IntPoint a0) {
		matti.geom.Point[] moved = new matti.geom.Point[count];
		for (int i = 0; i < count; i++)
			moved[i] = new matti.geom.Point(points[i].x + a0.x, points[i].y + a0.y);
		return new matti.geom.Polygon(moved, count);
	}

	public matti.geom.Polygon translate(double a0, double a1) {
		matti.geom.Point[] moved = new matti.geom.Point[count];
		for (int i = 0; i < count; i++)
			moved[i] = new matti.geom.Point(points[i].x + a0, points[i].y + a1);
		return new matti.geom.Polygon(moved, count);
	}

	/** The vertices themselves, not copies, so a caller may move them in place. */
	public matti.geom.Vector2[] getVertices() {
		matti.geom.Vector2[] v = new matti.geom.Vector2[count];
		for (int i = 0; i < count; i++) {
			if (!(points[i] instanceof matti.geom.Vector2))
				points[i] = new matti.geom.Vector2(points[i].x, points[i].y);
			v[i] = (matti.geom.Vector2) points[i];
		}
		return v;
	}

	public int getVertexCount() {
		return count;
	}

	public int getPointCount() {
		return count;
	}

	public matti.geom.Rectangle getBounds() {
		double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (int i = 0; i < count; i++) {
			minX = Math.min(minX, points[i].x);
			minY = Math.min(minY, points[i].y);
			maxX = Math.max(maxX, points[i].x);
			maxY = Math.max(maxY, points[i].y);
		}
		return matti.geom.Rectangle.sized(minX, minY, maxX - minX, maxY - minY);
	}

	public matti.geom.Point[] getPoints() {
		return points;
	}

	public int getCount() {
		return count;
	}

	public matti.geom.Point getCentroid() {
		double sx = 0, sy = 0;
		for (int i = 0; i < count; i++) {
			sx += points[i].x;
			sy += points[i].y;
		}
		return new matti.geom.Point(sx / count, sy / count);
	}

	public matti.geom.Point getCenter() {
		double sx = 0, sy = 0;
		for (int i = 0; i < count; i++) {
			sx += points[i].x;
			sy += points[i].y;
		}
		return new matti.geom.Point(sx / count, sy / count);
	}

	public matti.geom.Point getPoint(int a0) {
		return points[a0];
	}

	/** A copy grown about its centre by |a0.x| on the left and right and |a0.y| at the top and bottom. */
	public matti.geom.Polygon scale(matti.geom.Point a0) {
		matti.geom.Rectangle b = getBounds();
		matti.geom.Point c = new matti.geom.Point(b.x + b.width / 2, b.y + b.height / 2);
		double fx = b.width == 0 ? 1 : (b.width + 2 * Math.abs(a0.x)) / b.width;
		double fy = b.height == 0 ? 1 : (b.height + 2 * Math.abs(a0.y)) / b.height;
		matti.geom.Point[] grown = new matti.geom.Point[count];
		for (int i = 0; i < count; i++)
			grown[i] = new matti.geom.Point(c.x + (points[i].x - c.x) * fx, c.y + (points[i].y - c.y) * fy);
		return new matti.geom.Polygon(grown, count);
	}

	public matti.geom.Polygon scale(double a0) {
		// scaled about the centre
		matti.geom.Point c = getCenter();
		matti.geom.Point[] scaled = new matti.geom.Point[count];
		for (int i = 0; i < count; i++)
			scaled[i] = new matti.geom.Point(c.x + (points[i].x - c.x) * a0, c.y + (points[i].y - c.y) * a0);
		return new matti.geom.Polygon(scaled, count);
	}

	/** Where the polygon stands: its centre (the point a shape's moveTo places), a new point. */
	public matti.geom.Point getLocation() {
		return count == 0 ? new matti.geom.Point(0.0, 0.0) : getCenter();
	}

	public matti.geom.Point getVertex(int a0) {
		return points[a0];
	}

	/** A copy moved so that its first point is at a0. */
	public matti.geom.Polygon movedTo(matti.geom.Point a0) {
		matti.geom.Polygon moved = new matti.geom.Polygon(this);
		moved.setStart(a0);
		return moved;
	}

	/** The first point. */
	public matti.geom.Point getStart() {
		return count == 0 ? new matti.geom.Point(0.0, 0.0) : new matti.geom.Point(points[0]);
	}

	/** Moves the polygon so its first point is at a0. */
	public void setStart(matti.geom.Point a0) {
		if (count == 0)
			return;
		double dx = a0.x - points[0].x, dy = a0.y - points[0].y;
		for (int i = 0; i < count; i++)
			points[i] = new matti.geom.Point(points[i].x + dx, points[i].y + dy);
	}

	public matti.geom.Point getCorner(int a0) {
		return getPoint(a0);
	}

	public matti.geom.Polygon translated(matti.geom.Point a0) {
		matti.geom.Point[] moved = new matti.geom.Point[count];
		for (int i = 0; i < count; i++)
			moved[i] = new matti.geom.Point(points[i].x + a0.x, points[i].y + a0.y);
		return new matti.geom.Polygon(moved, count);
	}

	public void addVertex(matti.geom.IntPoint a0) {
		addPoint(new matti.geom.Point(a0.x, a0.y));
	}

	public void addPoint(matti.geom.Point a0) {
		if (count == points.length) {
			matti.geom.Point[] grown = new matti.geom.Point[Math.max(4, count * 2)];
			System.arraycopy(points, 0, grown, 0, count);
			points = grown;
		}
		points[count++] = a0;
	}

	public matti.geom.Polygon offsetBy(matti.geom.Point a0) {
		matti.geom.Point[] moved = new matti.geom.Point[count];
		for (int i = 0; i < count; i++)
			moved[i] = new matti.geom.Point(points[i].x + a0.x, points[i].y + a0.y);
		return new matti.geom.Polygon(moved, count);
	}

	/** Moves the polygon so that its centre (its location) is at a0. */
	public void setLocation(matti.geom.Point a0) {
		if (count == 0)
			return;
		matti.geom.Point c = getCenter();
		double dx = a0.x - c.x, dy = a0.y - c.y;
		for (int i = 0; i < count; i++)
			points[i] = new matti.geom.Point(points[i].x + dx, points[i].y + dy);
	}

	public matti.geom.Point[] copyPoints() {
		matti.geom.Point[] copy = new matti.geom.Point[count];
		System.arraycopy(points, 0, copy, 0, count);
		return copy;
	}

	/** A copy where the polygon stands, to be moved or grown without changing it. */
	public matti.geom.Polygon getTransform() {
		return new matti.geom.Polygon(this);
	}

	/** Where the polygon is drawn: its centre. */
	public matti.geom.Point getDrawTransform() {
		return getCenter();
	}

	/** A copy moved by a0 (a shadow or halo beside the polygon). */
	public matti.geom.Polygon circleAt(matti.geom.Point a0) {
		return translate(a0);
	}

	/** Same as setPosition: moves the polygon so its centre is at a0 (as Circle.moveTo does). */
	public void moveTo(matti.geom.Point a0) {
		setPosition(a0);
	}

	/** Same as contains. */
	public boolean containsPoint(matti.geom.Point a0) {
		return contains(a0);
	}

	public void setPosition(matti.geom.Point a0) {
		// moves the polygon so that its centre lies at the point
		matti.geom.Point c = getCenter();
		for (int i = 0; i < count; i++)
			points[i] = new matti.geom.Point(points[i].x + a0.x - c.x, points[i].y + a0.y - c.y);
	}

	/** The circle filling the polygon's box (a round block is kept as such a polygon). */
	public matti.geom.Circle getCircle() {
		matti.geom.Rectangle b = getBounds();
		return new matti.geom.Circle(new matti.geom.Point(b.x + b.width / 2, b.y + b.height / 2), Math.min(b.width, b.height) / 2);
	}

	public matti.geom.Circle toCircle() {
		return getCircle();
	}
}
