/*
 * A mutable double point that also serves as a 2D vector. Most methods return new Points and leave
 * this one unchanged, while set, setTo and moveBy change it in place. Each new Point made from
 * coordinates copies them into beu, bev, _x and _y. Rotation, normalising, dot products and angles
 * treat the point as a vector from the origin.
 */
package matti.geom;

public class Point {
	public double x;
	public double y;
	/**
	 * No constructor sets labelV, labelU, high, low, min or max, so they stay 0, and no method in
	 * this class reads or writes them.
	 */
	public double labelV;
	public double labelU;
	public double high;
	public double low;
	public double min;
	public double max;
	/**
	 * Only the constructors set _x and _y, so set, setTo and moveBy leave them at their earlier
	 * values.
	 */
	public double _x;
	public double _y;
	/**
	 * beu and bev follow x and y through every coordinate constructor and through set, setTo and
	 * moveBy.
	 */
	public double beu;
	public double bev;

	public Point(double a0, double a1) {
		this.x = a0;
		this.y = a1;
		this.beu = x;
		this.bev = y;
		this._x = x;
		this._y = y;
	}

	public Point(matti.geom.Point a0) {
		this.x = a0.x;
		this.y = a0.y;
		this.beu = x;
		this.bev = y;
		this._x = x;
		this._y = y;
	}

	public Point(matti.geom.Coordinates a0) {
		this((matti.geom.Point) a0);
	}

	public Point(matti.geom.IntPoint a0) {
		this.x = a0.x;
		this.y = a0.y;
		this.beu = x;
		this.bev = y;
		this._x = x;
		this._y = y;
	}

	/**
	 * Every field, beu and bev included, stays 0.
	 */
	public Point() {
	}

	public double distance(matti.geom.Point a0) {
		return Math.hypot(x - a0.x, y - a0.y);
	}

	public double distanceTo(matti.geom.Point a0) {
		return Math.hypot(x - a0.x, y - a0.y);
	}

	public matti.geom.Point scale(double a0) {
		return new matti.geom.Point(x * a0, y * a0);
	}

	/**
	 * This turns counterclockwise in a y-up frame, so (1,0) rotated by pi/2 gives about (0,1).
	 */
	public matti.geom.Point rotate(double a0) {
		return new matti.geom.Point(x * Math.cos(a0) - y * Math.sin(a0), x * Math.sin(a0) + y * Math.cos(a0));
	}

	public matti.geom.Point subtract(matti.geom.Point a0) {
		return new matti.geom.Point(x - a0.x, y - a0.y);
	}

	public matti.geom.Point subtract(int a0, int a1) {
		return new matti.geom.Point(x - a0, y - a1);
	}

	public matti.geom.Point plus(matti.geom.Point a0) {
		return new matti.geom.Point(x + a0.x, y + a0.y);
	}

	public matti.geom.Point plus(double a0, double a1) {
		return new matti.geom.Point(x + a0, y + a1);
	}

	public matti.geom.Point offset(double a0, double a1) {
		return new matti.geom.Point(x + a0, y + a1);
	}

	public matti.geom.Point minus(int a0, int a1) {
		return new matti.geom.Point(x - a0, y - a1);
	}

	public matti.geom.Point minus(matti.geom.Point a0) {
		return new matti.geom.Point(x - a0.x, y - a0.y);
	}

	public double length() {
		return Math.hypot(x, y);
	}

	public matti.geom.Point normalized() {
		double len = Math.hypot(x, y);
		// A zero vector gives (0,0) instead of dividing by zero, and unit and normalize do the
		// same.
		return new matti.geom.Point(len == 0 ? 0 : x / len, len == 0 ? 0 : y / len);
	}

	public matti.geom.Point add(matti.geom.Point a0) {
		return new matti.geom.Point(x + a0.x, y + a0.y);
	}

	public matti.geom.Point add(int a0, int a1) {
		return new matti.geom.Point(x + a0, y + a1);
	}

	public void set(matti.geom.Point a0) {
		x = a0.x;
		y = a0.y;
		beu = x;
		bev = y;
	}

	public void set(double a0, double a1) {
		x = a0;
		y = a1;
		beu = x;
		bev = y;
	}

	public matti.geom.Point unit() {
		double len = Math.hypot(x, y);
		return new matti.geom.Point(len == 0 ? 0 : x / len, len == 0 ? 0 : y / len);
	}

	public matti.geom.Point multiply(double a0) {
		return times(a0);
	}

	public matti.geom.Point times(double a0) {
		return new matti.geom.Point(x * a0, y * a0);
	}

	/**
	 * This direction turned by a0 radians clockwise as seen in a y-up world (a turtle's turn: the
	 * ladybug's right turn is +pi/2, the snowflake's outward normal -pi/2 of an edge run clockwise);
	 * rotate turns the other way.
	 */
	public matti.geom.Point rotated(double a0) {
		return new matti.geom.Point(x * Math.cos(a0) + y * Math.sin(a0), -x * Math.sin(a0) + y * Math.cos(a0));
	}

	public matti.geom.Point scaled(double a0) {
		return new matti.geom.Point(x * a0, y * a0);
	}

	/**
	 * atan2 gives a result from -pi to pi, so from (0,0) toward (0,1) the angle is pi/2.
	 */
	public double angleTo(matti.geom.Point a0) {
		return Math.atan2(a0.y - y, a0.x - x);
	}

	public matti.geom.Point translate(matti.geom.Point a0) {
		return new matti.geom.Point(x + a0.x, y + a0.y);
	}

	public matti.geom.Point translate(double a0, double a1) {
		return new matti.geom.Point(x + a0, y + a1);
	}

	public matti.geom.Point shifted(int a0, int a1) {
		return new matti.geom.Point(x + a0, y + a1);
	}

	public double dot(matti.geom.Point a0) {
		return x * a0.x + y * a0.y;
	}

	public double lengthSquared() {
		return x * x + y * y;
	}

	public matti.geom.Point translated(double a0, double a1) {
		return new matti.geom.Point(x + a0, y + a1);
	}

	public matti.geom.Point normalize() {
		double len = Math.hypot(x, y);
		return new matti.geom.Point(len == 0 ? 0 : x / len, len == 0 ? 0 : y / len);
	}

	/**
	 * This moves the point in place, unlike translate and plus, which return new points.
	 */
	public void moveBy(matti.geom.Point a0) {
		x = x + a0.x;
		y = y + a0.y;
		beu = x;
		bev = y;
	}

	public void setTo(matti.geom.Point a0) {
		x = a0.x;
		y = a0.y;
		beu = x;
		bev = y;
	}

	public matti.geom.Point offsetBy(matti.geom.Point a0) {
		return new matti.geom.Point(x + a0.x, y + a0.y);
	}

	public double distanceSquared(matti.geom.Point a0) {
		// This skips the square root of distance, so it suits comparisons; (0,0) to (3,4) gives
		// 25.
		return (x - a0.x) * (x - a0.x) + (y - a0.y) * (y - a0.y);
	}

	/** The angle between the two vectors, from 0 to pi (without a turning sense). */
	public static double angleBetween(matti.geom.Point a0, matti.geom.Point a1) {
		double c = (a0.x * a1.x + a0.y * a1.y) / (Math.hypot(a0.x, a0.y) * Math.hypot(a1.x, a1.y));
		// The clamp keeps rounding error, such as a cosine of 1.0000000002, out of acos's NaN
		// range. A zero-length vector still divides 0 by 0 and yields NaN.
		return Math.acos(Math.max(-1, Math.min(1, c)));
	}

	public matti.geom.Point perpendicular() {
		// This is a quarter turn in the same sense as rotate(pi/2), so (1,0) becomes (0,1).
		return new matti.geom.Point(-y, x);
	}

	public double norm() {
		return Math.hypot(x, y);
	}

	/** The point moved back by a0 (text centred on this point starts there). */
	public matti.geom.Point transform(matti.geom.Point a0) {
		return new matti.geom.Point(x - a0.x, y - a0.y);
	}
}
