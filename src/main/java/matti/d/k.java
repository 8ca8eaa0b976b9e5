package matti.d;

/** The double point matti.geom.Point under its obfuscated name (beu, bev are its x, y). */
public class k extends matti.geom.Point {
	public k(double a0, double a1) {
		super(a0, a1);
	}

	public k(matti.d.k a0) {
		super(a0.beu, a0.bev);
	}

	public k() {
	}

	public matti.d.k bv(matti.d.k a0) {
		return new matti.d.k(beu - a0.beu, bev - a0.bev);
	}

	public matti.d.k bq(matti.d.k a0) {
		return new matti.d.k(beu + a0.beu, bev + a0.bev);
	}

	/** rotated under its obfuscated name. */
	public matti.d.k ax(double a0) {
		matti.geom.Point p = rotated(a0);
		return new matti.d.k(p.x, p.y);
	}

	public matti.d.k Iq() {
		double len = Math.hypot(beu, bev);
		return new matti.d.k(len == 0 ? 0 : beu / len, len == 0 ? 0 : bev / len);
	}

	public matti.d.k ay(double a0) {
		return new matti.d.k(beu * a0, bev * a0);
	}

	/** This point a0 times over. */
	public matti.d.k f7(int a0) {
		return new matti.d.k(beu * a0, bev * a0);
	}
}
