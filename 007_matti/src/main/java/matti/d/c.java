package matti.d;

/** The polygon matti.geom.Polygon under its obfuscated name. */
public class c extends matti.geom.Polygon {
	public c(matti.d.k[] a0) {
		super(a0, a0.length);
	}

	public c(matti.d.k[] a0, int a1) {
		super(a0, a1);
	}

	public c() {
	}

	/** Moves the first corner to the end (the outline turns one corner on). */
	public void GH() {
		if (count < 2)
			return;
		matti.geom.Point first = points[0];
		System.arraycopy(points, 1, points, 0, count - 1);
		points[count - 1] = first;
	}

	/** Adds a corner at the end. */
	public void a5(matti.d.k a0) {
		addPoint(a0);
	}
}
