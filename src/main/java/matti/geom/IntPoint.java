/*
 * A mutable integer point: plus, offset, shift, minus and the like return new points, while
 * moveTo, set, setTo, copyFrom and translate change this one; each constructor and each of these
 * setters copies x and y into _x and _y as well.
 */
package matti.geom;

public class IntPoint {
	public int x;
	public int y;
	/**
	 * Mirror x and y after every constructor and setter here; writing x or y directly does not
	 * update them.
	 */
	public int _x;
	public int _y;

	public IntPoint(matti.geom.IntPoint a0) {
		this.x = a0.x;
		this.y = a0.y;
		this._x = x;
		this._y = y;
	}

	public IntPoint(int a0, int a1) {
		this.x = a0;
		this.y = a1;
		this._x = x;
		this._y = y;
	}

	/**
	 * Math.round rounds halves upward, so 2.5 becomes 3 and -2.5 becomes -2.
	 */
	public IntPoint(matti.geom.Point a0) {
		this.x = (int) Math.round(a0.x);
		this.y = (int) Math.round(a0.y);
		this._x = x;
		this._y = y;
	}

	public IntPoint() {
		this.x = 0;
		this.y = 0;
		this._x = x;
		this._y = y;
	}

	/**
	 * The distance rounded to an int: from (0,0) to (1,1) it is about 1.414, which gives 1;
	 * distance gives the unrounded value.
	 */
	public int distanceTo(matti.geom.IntPoint a0) {
		return (int) Math.round(Math.hypot(x - a0.x, y - a0.y));
	}

	public matti.geom.IntPoint offset(int a0, int a1) {
		return new matti.geom.IntPoint(x + a0, y + a1);
	}

	public matti.geom.IntPoint plus(int a0, int a1) {
		return new matti.geom.IntPoint(x + a0, y + a1);
	}

	public matti.geom.IntPoint plus(matti.geom.IntPoint a0) {
		return new matti.geom.IntPoint(x + a0.x, y + a0.y);
	}

	public matti.geom.IntPoint times(int a0) {
		return new matti.geom.IntPoint(x * a0, y * a0);
	}

	public void moveTo(int a0, int a1) {
		x = a0;
		y = a1;
		_x = x;
		_y = y;
	}

	public void moveTo(matti.geom.IntPoint a0) {
		x = a0.x;
		y = a0.y;
		_x = x;
		_y = y;
	}

	/**
	 * Compares x and y only, not _x or _y.
	 */
	public boolean sameAs(matti.geom.IntPoint a0) {
		return x == a0.x && y == a0.y;
	}

	public matti.geom.IntPoint copyFrom(matti.geom.IntPoint a0) {
		x = a0.x;
		y = a0.y;
		_x = x;
		_y = y;
		return this;
	}

	public double distance(matti.geom.IntPoint a0) {
		return Math.hypot(x - a0.x, y - a0.y);
	}

	public matti.geom.IntPoint minus(int a0, int a1) {
		return new matti.geom.IntPoint(x - a0, y - a1);
	}

	public matti.geom.IntPoint minus(matti.geom.IntPoint a0) {
		return new matti.geom.IntPoint(x - a0.x, y - a0.y);
	}

	public matti.geom.IntPoint translated(int a0, int a1) {
		return new matti.geom.IntPoint(x + a0, y + a1);
	}

	public void set(int a0, int a1) {
		x = a0;
		y = a1;
		_x = x;
		_y = y;
	}

	public void setTo(matti.geom.IntPoint a0) {
		x = a0.x;
		y = a0.y;
		_x = x;
		_y = y;
	}

	/** Moves this point (callers use it as a statement) and returns it. */
	public matti.geom.IntPoint translate(int a0, int a1) {
		set(x + a0, y + a1);
		return this;
	}

	public matti.geom.IntPoint add(matti.geom.IntPoint a0) {
		return new matti.geom.IntPoint(x + a0.x, y + a0.y);
	}

	public matti.geom.IntPoint shift(int a0, int a1) {
		return new matti.geom.IntPoint(x + a0, y + a1);
	}

	public matti.geom.IntPoint shifted(int a0, int a1) {
		return shift(a0, a1);
	}

	public matti.geom.IntPoint subtract(matti.geom.IntPoint a0) {
		return minus(a0);
	}

	/** This point less (a0, a1), as a world point. */
	public matti.geom.Point subtract(int a0, int a1) {
		return new matti.geom.Point(x - a0, y - a1);
	}

	/** The rectangle of the given size with this point as its corner. */
	public matti.geom.Rect withSize(int w, int h) {
		return new matti.geom.Rect(x, y, w, h);
	}
}
