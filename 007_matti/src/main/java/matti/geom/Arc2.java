package matti.geom;

public class Arc2 {
	public matti.geom.Point2 center;
	public int radius;
	public int angle;

	public Arc2(matti.geom.Point2 a0, int a1, int a2) {
		this.center = a0;
		this.radius = a1;
		this.angle = a2;
	}

	public Arc2() {
	}
}
