package matti.d;

/** The polygon matti.geom.Polygon under its obfuscated name. */
public class c extends matti.geom.Polygon {
	public c(matti.d.DoublePoint[] a0) {
		super(a0, a0.length);
	}

	public c(matti.d.DoublePoint[] a0, int a1) {
		super(a0, a1);
	}

	public c() {
	}

	/** Empties the polygon; its corners are added again with a5 (the snowflake's new bump each step). */
	public void GH() {
		count = 0;
	}

	/** Adds a corner at the end. */
	public void a5(matti.d.DoublePoint a0) {
		addPoint(a0);
	}
}
