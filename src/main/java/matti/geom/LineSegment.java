package matti.geom;

/** The segment under its other name: one body, in Segment. */
public class LineSegment extends Segment {
	public LineSegment(matti.geom.Point a0, matti.geom.Point a1) {
		super(a0, a1);
	}

	public LineSegment() {
	}
}
