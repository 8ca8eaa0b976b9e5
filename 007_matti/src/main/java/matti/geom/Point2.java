package matti.geom;

public class Point2 {
	public int y;
	public int x;

	public Point2(int a0, int a1) {
		this.x = a0;
		this.y = a1;
	}

	public Point2(matti.geom.Point2 a0) {
		this.x = a0.x;
		this.y = a0.y;
	}

	public Point2() {
	}

	public matti.geom.Point2 rotate(double a0) {
		return new matti.geom.Point2((int) Math.round(x * Math.cos(a0) - y * Math.sin(a0)), (int) Math.round(x * Math.sin(a0) + y * Math.cos(a0)));
	}

	public matti.geom.Point2 scale(double a0) {
		return new matti.geom.Point2((int) Math.round(x * a0), (int) Math.round(y * a0));
	}

	public matti.geom.Point2 translated(int a0, int a1) {
		return new matti.geom.Point2(x + a0, y + a1);
	}

	public matti.geom.Point2 translate(int a0, int a1) {
		return new matti.geom.Point2(x + a0, y + a1);
	}

	public matti.geom.Point2 offset(double a0, double a1) {
		return new matti.geom.Point2((int) Math.round(x + a0), (int) Math.round(y + a1));
	}

	public matti.geom.Point2 moved(int a0, int a1) {
		return new matti.geom.Point2(x + a0, y + a1);
	}

	public double distanceTo(matti.geom.Point2 a0) {
		return Math.hypot(x - a0.x, y - a0.y);
	}
}
