package matti.d;

public class e {
	public int bek;
	public int bej;

	public e(int a0, int a1) {
		this.bej = a0;
		this.bek = a1;
	}

	public e() {
	}

	public int as(matti.d.e a0) {
		return (int) Math.round(Math.hypot(bej - a0.bej, bek - a0.bek));
	}

	public matti.d.e ao(matti.d.e a0) {
		return new matti.d.e(bej + a0.bej, bek + a0.bek);
	}

	/** This pixel moved by a0 across and a1 down. */
	public matti.d.e aF(int a0, int a1) {
		return new matti.d.e(bej + a0, bek + a1);
	}

	/** This pixel offset a0 times over. */
	public matti.d.e f7(int a0) {
		return new matti.d.e(bej * a0, bek * a0);
	}
}
