package matti.geom;

public class LineSegment {
	public matti.geom.Point start;
	public matti.geom.Point end;

	public LineSegment(matti.geom.Point a0, matti.geom.Point a1) {
		this.start = a0;
		this.end = a1;
	}

	public LineSegment() {
	}

	public matti.geom.Point getStart() {
		return start;
	}

	public matti.geom.Point getEnd() {
		return end;
	}

	public boolean isNear(matti.geom.Point a0, double a1) {
		double dx = end.x - start.x, dy = end.y - start.y;
		double len2 = dx * dx + dy * dy;
		double t = len2 == 0 ? 0 : ((a0.x - start.x) * dx + (a0.y - start.y) * dy) / len2;
		t = Math.max(0, Math.min(1, t));
		return Math.hypot(start.x + t * dx - a0.x, start.y + t * dy - a0.y) <= a1;
	}

	public matti.geom.Point pointAt(double a0) {
		return new matti.geom.Point(start.x + (end.x - start.x) * a0, start.y + (end.y - start.y) * a0);
	}

	public double getLength() {
		return Math.hypot(end.x - start.x, end.y - start.y);
	}

	public matti.geom.Point getDirection() {
		return new matti.geom.Point(end.x - start.x, end.y - start.y);
	}

	public matti.geom.Point getInitialPoint() {
		return start;
	}

	public matti.geom.Point getTerminalPoint() {
		return end;
	}
}
