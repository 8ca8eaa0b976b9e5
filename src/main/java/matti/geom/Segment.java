/*
 * Models a line segment between two Points, held by reference, and answers its length, its
 * direction, points along it and distance from a point. Six members project the point onto the
 * segment, clamp that position to the ends and measure to the nearest point found. They differ
 * only in returning the distance, the point itself or a comparison against a tolerance. Rotated
 * and translated segments are new objects, though rotatedBy's result shares this segment's start
 * Point.
 */
package matti.geom;

public class Segment {
	public matti.geom.Point start;
	public matti.geom.Point end;

	public Segment(matti.geom.Point a0, matti.geom.Point a1) {
		// Keeps the given Points themselves, so moving them later moves the segment; the copy
		// constructor gives a detached segment.
		this.start = a0;
		this.end = a1;
	}

	/** A copy: its own end points, which later changes to a0's do not move. */
	public Segment(matti.geom.Segment a0) {
		this.start = new matti.geom.Point(a0.start);
		this.end = new matti.geom.Point(a0.end);
	}

	public Segment() {
	}

	public boolean isNear(matti.geom.Point a0, double a1) {
		double dx = end.x - start.x, dy = end.y - start.y;
		double len2 = dx * dx + dy * dy;
		// t is where the point's projection falls, 0 at the start and 1 at the end, and a
		// zero-length segment takes t 0, so it measures to its start. For example, start (0, 0),
		// end (10, 0) and point (4, 3) give t 0.4, nearest point (4, 0) and distance 3.
		double t = len2 == 0 ? 0 : ((a0.x - start.x) * dx + (a0.y - start.y) * dy) / len2;
		// Clamping keeps the nearest point on the segment rather than on its line: point (15, 3)
		// gives t 1.5, clamped to 1, so the distance is measured to (10, 0) and is about 5.83.
		t = Math.max(0, Math.min(1, t));
		return Math.hypot(start.x + t * dx - a0.x, start.y + t * dy - a0.y) <= a1;
	}

	/** The point a0 along the segment's line from its start, toward its end. */
	public matti.geom.Point pointAt(double a0) {
		matti.geom.Point u = getDirection();
		// Steps along a unit vector, so a0 is in length units. A negative a0 reaches behind the
		// start, and a segment of no length gives its start for any a0.
		return new matti.geom.Point(start.x + u.x * a0, start.y + u.y * a0);
	}

	public double length() {
		return Math.hypot(end.x - start.x, end.y - start.y);
	}

	public matti.geom.Point direction() {
		// Not normalised: its length equals the segment's length.
		return new matti.geom.Point(end.x - start.x, end.y - start.y);
	}

	public matti.geom.Point end() {
		return end;
	}

	public matti.geom.Point unitDirection() {
		double len = Math.hypot(end.x - start.x, end.y - start.y);
		return len == 0 ? new matti.geom.Point(0.0, 0.0) : new matti.geom.Point((end.x - start.x) / len, (end.y - start.y) / len);
	}

	public matti.geom.Point midpoint() {
		return new matti.geom.Point((start.x + end.x) / 2.0, (start.y + end.y) / 2.0);
	}

	public matti.geom.Segment rotatedBy(double a0) {
		// rotated about its start
		matti.geom.Point d = new matti.geom.Point(end.x - start.x, end.y - start.y).rotate(a0);
		return new matti.geom.Segment(start, new matti.geom.Point(start.x + d.x, start.y + d.y));
	}

	public matti.geom.Point getStart() {
		return start;
	}

	public matti.geom.Point getInitialPoint() {
		return getStart();
	}

	public matti.geom.Point getTerminalPoint() {
		return getEnd();
	}

	public matti.geom.Point getEnd() {
		return end;
	}

	/** The unit vector from start toward end (0, 0 for a segment of no length). */
	public matti.geom.Point getDirection() {
		double length = getLength();
		return length == 0 ? new matti.geom.Point(0.0, 0.0)
				: new matti.geom.Point((end.x - start.x) / length, (end.y - start.y) / length);
	}

	public matti.geom.Point closestPoint(matti.geom.Point a0) {
		double dx = end.x - start.x, dy = end.y - start.y;
		double len2 = dx * dx + dy * dy;
		double t = len2 == 0 ? 0 : ((a0.x - start.x) * dx + (a0.y - start.y) * dy) / len2;
		t = Math.max(0, Math.min(1, t));
		return new matti.geom.Point(start.x + t * dx, start.y + t * dy);
	}

	public double getLength() {
		return Math.hypot(end.x - start.x, end.y - start.y);
	}

	public double distance(matti.geom.Point a0) {
		double dx = end.x - start.x, dy = end.y - start.y;
		double len2 = dx * dx + dy * dy;
		double t = len2 == 0 ? 0 : ((a0.x - start.x) * dx + (a0.y - start.y) * dy) / len2;
		t = Math.max(0, Math.min(1, t));
		return Math.hypot(start.x + t * dx - a0.x, start.y + t * dy - a0.y);
	}

	public void setStart(matti.geom.Point a0) {
		this.start = a0;
	}

	public double distanceTo(matti.geom.Point a0) {
		double dx = end.x - start.x, dy = end.y - start.y;
		double len2 = dx * dx + dy * dy;
		double t = len2 == 0 ? 0 : ((a0.x - start.x) * dx + (a0.y - start.y) * dy) / len2;
		t = Math.max(0, Math.min(1, t));
		return Math.hypot(start.x + t * dx - a0.x, start.y + t * dy - a0.y);
	}

	public boolean containsPoint(matti.geom.Point a0, double a1) {
		double dx = end.x - start.x, dy = end.y - start.y;
		double len2 = dx * dx + dy * dy;
		double t = len2 == 0 ? 0 : ((a0.x - start.x) * dx + (a0.y - start.y) * dy) / len2;
		t = Math.max(0, Math.min(1, t));
		return Math.hypot(start.x + t * dx - a0.x, start.y + t * dy - a0.y) <= a1;
	}

	public boolean isNearEndpoint(matti.geom.Point a0, double a1) {
		// Tests only the two end points, not the points between them.
		return Math.hypot(a0.x - start.x, a0.y - start.y) <= a1
			|| Math.hypot(a0.x - end.x, a0.y - end.y) <= a1;
	}

	public matti.geom.Segment translated(matti.geom.Point a0) {
		// Builds new Points for both ends, so the copy does not move with this segment.
		return new matti.geom.Segment(new matti.geom.Point(start.x + a0.x, start.y + a0.y), new matti.geom.Point(end.x + a0.x, end.y + a0.y));
	}

	/** Turned by a0 about its start (an angle's arms turn about their vertex). */
	public matti.geom.Segment rotated(double a0) {
		return rotatedBy(a0);
	}

	public boolean contains(matti.geom.Point a0, double a1) {
		double dx = end.x - start.x, dy = end.y - start.y;
		double len2 = dx * dx + dy * dy;
		double t = len2 == 0 ? 0 : ((a0.x - start.x) * dx + (a0.y - start.y) * dy) / len2;
		t = Math.max(0, Math.min(1, t));
		return Math.hypot(start.x + t * dx - a0.x, start.y + t * dy - a0.y) <= a1;
	}
}
