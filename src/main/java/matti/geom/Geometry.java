package matti.geom;

public class Geometry {
	public static matti.geom.Point intersection(matti.gui.shapes.DrawableLine a0, matti.gui.shapes.DrawableLine a1) {
		return intersection((matti.geom.Segment) a0, (matti.geom.Segment) a1);
	}

	/** Where the two segments cross, or null if they do not (parallel segments count as not crossing). */
	public static matti.geom.Point intersection(matti.geom.Segment a0, matti.geom.Segment a1) {
		double dx0 = a0.end.x - a0.start.x, dy0 = a0.end.y - a0.start.y;
		double dx1 = a1.end.x - a1.start.x, dy1 = a1.end.y - a1.start.y;
		double det = dx0 * dy1 - dy0 * dx1;
		if (det == 0)
			return null;
		double ex = a1.start.x - a0.start.x, ey = a1.start.y - a0.start.y;
		double t = (ex * dy1 - ey * dx1) / det;
		double u = (ex * dy0 - ey * dx0) / det;
		if (t < 0 || t > 1 || u < 0 || u > 1)
			return null;
		return new matti.geom.Point(a0.start.x + t * dx0, a0.start.y + t * dy0);
	}

	/** a0 turned about the origin by a1 radians, counter-clockwise where y grows upward (x cos - y sin, x sin + y cos). */
	public static matti.geom.Point rotate(matti.geom.Point a0, double a1) {
		return new matti.geom.Point(a0.x * Math.cos(a1) - a0.y * Math.sin(a1), a0.x * Math.sin(a1) + a0.y * Math.cos(a1));
	}

	/** The angle between the directions of a0 and a1, in [0, pi]: no sign (callers pick the way round). */
	public static double angle(matti.geom.Point a0, matti.geom.Point a1) {
		return Math.abs(Math.atan2(a0.x * a1.y - a0.y * a1.x, a0.x * a1.x + a0.y * a1.y));
	}

	public static double angle(matti.geom.Vector2D a0, matti.geom.Vector2D a1) {
		double a = Math.atan2(a1.y, a1.x) - Math.atan2(a0.y, a0.x);
		while (a > Math.PI)
			a -= 2 * Math.PI;
		while (a <= -Math.PI)
			a += 2 * Math.PI;
		return a;
	}

	public static matti.geom.Point centroid(matti.geom.Point[] a0, int a1) {
		double sx = 0, sy = 0;
		for (int i = 0; i < a1; i++) {
			sx += a0[i].x;
			sy += a0[i].y;
		}
		return new matti.geom.Point(sx / a1, sy / a1);
	}

	public static matti.geom.Point center(matti.geom.Point[] a0, int a1) {
		return centroid(a0, a1);
	}

	public static matti.geom.Rectangle union(matti.geom.Rectangle a0, matti.geom.Rectangle a1) {
		double nx = Math.min(a0.x, a1.x), ny = Math.min(a0.y, a1.y);
		return matti.geom.Rectangle.sized(nx, ny, Math.max(a0.x + a0.width, a1.x + a1.width) - nx, Math.max(a0.y + a0.height, a1.y + a1.height) - ny);
	}

	public static java.util.Vector intersections(matti.geom.Circle a0, matti.geom.Segment a1) {
		// points where the segment crosses the circle (a list the Venn clipper reads as an ItemList)
		java.util.Vector result = new matti.util.ItemList();
		double dx = a1.end.x - a1.start.x, dy = a1.end.y - a1.start.y;
		double fx = a1.start.x - a0.center.x, fy = a1.start.y - a0.center.y;
		double a = dx * dx + dy * dy, b = 2 * (fx * dx + fy * dy), c = fx * fx + fy * fy - a0.radius * a0.radius;
		double disc = b * b - 4 * a * c;
		if (a == 0 || disc < 0)
			return result;
		double root = Math.sqrt(disc);
		double[] ts = disc == 0 ? new double[] {-b / (2 * a)} : new double[] {(-b - root) / (2 * a), (-b + root) / (2 * a)};
		for (int i = 0; i < ts.length; i++)
			if (ts[i] >= 0 && ts[i] <= 1)
				result.addElement(new matti.geom.Point(a1.start.x + ts[i] * dx, a1.start.y + ts[i] * dy));
		return result;
	}
}
