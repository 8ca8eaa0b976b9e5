package matti.d;

/** The double point matti.geom.Point whose sums, turns and scalings are again of this kind (beu, bev are its x, y). */
public class DoublePoint extends matti.geom.Point {
	public DoublePoint(double a0, double a1) {
		super(a0, a1);
	}

	public DoublePoint(matti.d.DoublePoint a0) {
		super(a0.beu, a0.bev);
	}

	public DoublePoint() {
	}

	public matti.d.DoublePoint minus(matti.d.DoublePoint a0) {
		return new matti.d.DoublePoint(beu - a0.beu, bev - a0.bev);
	}

	public matti.d.DoublePoint plus(matti.d.DoublePoint a0) {
		return new matti.d.DoublePoint(beu + a0.beu, bev + a0.bev);
	}

	/** rotated, as a DoublePoint. */
	public matti.d.DoublePoint turned(double a0) {
		matti.geom.Point p = rotated(a0);
		return new matti.d.DoublePoint(p.x, p.y);
	}

	public matti.d.DoublePoint unitVector() {
		double len = Math.hypot(beu, bev);
		return new matti.d.DoublePoint(len == 0 ? 0 : beu / len, len == 0 ? 0 : bev / len);
	}

	public matti.d.DoublePoint scaledBy(double a0) {
		return new matti.d.DoublePoint(beu * a0, bev * a0);
	}
}
