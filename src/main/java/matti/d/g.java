package matti.d;

public class g {
	public matti.d.DoublePoint center;
	public double radius;

	public g(matti.d.DoublePoint a0, double a1) {
		this.center = a0;
		this.radius = a1;
	}

	public g() {
	}

	public boolean be(matti.d.DoublePoint a0) {
		return Math.hypot(a0.beu - center.beu, a0.bev - center.bev) <= radius;
	}
}
