package matti.d;

public class c {
	public matti.d.k[] points;
	public int count;

	public c(matti.d.k[] a0) {
		this(a0, a0.length);
	}

	public c(matti.d.k[] a0, int a1) {
		this.points = new matti.d.k[a1];
		System.arraycopy(a0, 0, this.points, 0, a1);
		this.count = a1;
	}

	public c() {
		this.points = new matti.d.k[0];
	}

	public void GH() {
		throw new UnsupportedOperationException("not written yet");
	}

	public void a5(matti.gui.k a0) {
		throw new UnsupportedOperationException("not written yet");
	}
}
