package matti.d;

/** The polygon matti.geom.Polygon made from DoublePoint corners. */
public class DoublePolygon extends matti.geom.Polygon {
	public DoublePolygon(matti.d.DoublePoint[] a0) {
		super(a0, a0.length);
	}

	public DoublePolygon(matti.d.DoublePoint[] a0, int a1) {
		super(a0, a1);
	}

	public DoublePolygon() {
	}

	/** Empties the polygon; its corners are added again with addPoint (the snowflake's new bump each step). */
	public void clear() {
		count = 0;
	}
}
