package matti.d;

/** The double point matti.geom.Point under its obfuscated name (beu, bev are its x, y). */
public class DoublePoint extends matti.geom.Point {
	public DoublePoint(double a0, double a1) {
		super(a0, a1);
	}

	public DoublePoint(matti.d.DoublePoint a0) {
		super(a0.beu, a0.bev);
	}

	public DoublePoint() {
	}

	public matti.d.DoublePoint bv(matti.d.DoublePoint a0) {
		return new matti.d.DoublePoint(beu - a0.beu, bev - a0.bev);
	}

	public matti.d.DoublePoint bq(matti.d.DoublePoint a0) {
		return new matti.d.DoublePoint(beu + a0.beu, bev + a0.bev);
	}

	/** rotated under its obfuscated name. */
	public matti.d.DoublePoint ax(double a0) {
		matti.geom.Point p = rotated(a0);
		return new matti.d.DoublePoint(p.x, p.y);
	}

	public matti.d.DoublePoint Iq() {
		double len = Math.hypot(beu, bev);
		return new matti.d.DoublePoint(len == 0 ? 0 : beu / len, len == 0 ? 0 : bev / len);
	}

	public matti.d.DoublePoint ay(double a0) {
		return new matti.d.DoublePoint(beu * a0, bev * a0);
	}

	/** This point a0 times over. */
	public matti.d.DoublePoint f7(int a0) {
		return new matti.d.DoublePoint(beu * a0, bev * a0);
	}
}
