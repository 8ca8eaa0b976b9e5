package matti.geom;

/** An int point under another name: a thin subtype of IntPoint. */
public class Point2 extends matti.geom.IntPoint {

	public Point2(int a0, int a1) {
		super(a0, a1);
	}

	public Point2(matti.geom.Point2 a0) {
		super(a0.x, a0.y);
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

	public matti.geom.Point2 offset(int a0, int a1) {
		return new matti.geom.Point2(x + a0, y + a1);
	}

	public matti.geom.Point2 offset(double a0, double a1) {
		return new matti.geom.Point2((int) Math.round(x + a0), (int) Math.round(y + a1));
	}

	/** The point moved right by a0 and up by a1 (a set symbol raised off the text's baseline). */
	public matti.geom.Point2 moved(int a0, int a1) {
		return new matti.geom.Point2(x + a0, y - a1);
	}

	public double distanceTo(matti.geom.Point2 a0) {
		return Math.hypot(x - a0.x, y - a0.y);
	}
}
