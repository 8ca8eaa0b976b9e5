package matti.d;

public class k {
	public double beu;
	public double bev;

	public k(double a0, double a1) {
		this.beu = a0;
		this.bev = a1;
	}

	public k(matti.d.k a0) {
		this.beu = a0.beu;
		this.bev = a0.bev;
	}

	public k() {
	}

	public matti.d.k bv(matti.d.k a0) {
		return new matti.d.k(beu - a0.beu, bev - a0.bev);
	}

	public matti.d.k bq(matti.d.k a0) {
		return new matti.d.k(beu + a0.beu, bev + a0.bev);
	}

	public matti.d.k ax(double a0) {
		return new matti.d.k(beu * Math.cos(a0) - bev * Math.sin(a0), beu * Math.sin(a0) + bev * Math.cos(a0));
	}

	public matti.d.k Iq() {
		double len = Math.hypot(beu, bev);
		return new matti.d.k(len == 0 ? 0 : beu / len, len == 0 ? 0 : bev / len);
	}

	public matti.d.k ay(double a0) {
		return new matti.d.k(beu * a0, bev * a0);
	}

	public matti.d.k f7(int a0) {
		throw new UnsupportedOperationException("not written yet");
	}
}
