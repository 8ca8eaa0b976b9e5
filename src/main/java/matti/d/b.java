package matti.d;

public class b {
	public matti.d.e[] points;
	public int count;

	public b(int[] a0, int[] a1, int a2) {
		this.points = new matti.d.e[a2];
		for (int i = 0; i < a2; i++)
			this.points[i] = new matti.d.e(a0[i], a1[i]);
		this.count = a2;
	}

	public b(matti.d.e[] a0, int a1) {
		this.points = new matti.d.e[a1];
		System.arraycopy(a0, 0, this.points, 0, a1);
		this.count = a1;
	}

	public b() {
		this.points = new matti.d.e[0];
	}

	public matti.d.b al(matti.d.e a0) {
		matti.d.e[] moved = new matti.d.e[count];
		for (int i = 0; i < count; i++)
			moved[i] = new matti.d.e(points[i].bej + a0.bej, points[i].bek + a0.bek);
		return new matti.d.b(moved, count);
	}
}
