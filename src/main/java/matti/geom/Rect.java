/*
 * Keeps an int rectangle as a corner (x, y) and a size, plus four edges derived from them, and
 * offers tests, moves and copies over it. The edges are right only after setEdges has run. Every
 * constructor except the empty one calls it, and so does every member that changes the corner or
 * size; writing the public fields directly leaves the edges stale. Members that return a Rect
 * build a new one: grow, placedAt, translated, offset, fitWithin and translate with a Point2. In
 * contrast, moveTo, setRect, setBounds, set, setLocation and translate with an IntPoint change
 * this rectangle.
 */
package matti.geom;

/** A rectangle in whole pixels; one kind of Shape2D. */
public class Rect extends matti.geom.Shape2D {
	public int width;
	public int height;
	public int x;
	public int y;
	public int top;
	public int bottom;
	public int left;
	public int right;

	/**
	 * Each value is rounded to the nearest integer, with halves going up, so 2.5 gives 3 and -2.5
	 * gives -2.
	 */
	public Rect(double a0, double a1, double a2, double a3) {
		this.x = (int) Math.round(a0);
		this.y = (int) Math.round(a1);
		this.width = (int) Math.round(a2);
		this.height = (int) Math.round(a3);
		setEdges();
	}

	/** A copy of the bar's rectangle. */
	public Rect(matti.chart.bar.Bar a0) {
		this(a0.x, a0.y, a0.width, a0.height);
	}

	public Rect(matti.gui.sprite.Sprite a0) {
		this(a0.x, a0.y, a0.width, a0.height);
	}

	public Rect(matti.geom.IntPoint a0, int a1, int a2) {
		this.x = a0.x;
		this.y = a0.y;
		this.width = a1;
		this.height = a2;
		setEdges();
	}

	/**
	 * Spans the two corners in either order: (5, 1) and (2, 4) give corner (2, 1) and size 3 by 3.
	 */
	public Rect(matti.geom.IntPoint a0, matti.geom.IntPoint a1) {
		this.x = Math.round(Math.min(a0.x, a1.x));
		this.y = Math.round(Math.min(a0.y, a1.y));
		this.width = Math.round(Math.abs(a1.x - a0.x));
		this.height = Math.round(Math.abs(a1.y - a0.y));
		setEdges();
	}

	public Rect() {
	}

	/** Sets the edges (left, top, right, bottom) from the corner and size: each member that places the rectangle calls it. */
	protected void setEdges() {
		left = x;
		top = y;
		right = x + width;
		bottom = y + height;
	}

	public matti.geom.IntPoint getCentre() {
		// Integer division rounds the half-size toward zero, so corner 0 with width 5 gives a
		// centre x of 2.
		return new matti.geom.IntPoint(x + width / 2, y + height / 2);
	}

	public matti.geom.Offset getCenter() {
		return new matti.geom.Offset(x + width / 2, y + height / 2);
	}

	public void setRect(int a0, int a1, int a2, int a3) {
		x = a0;
		y = a1;
		width = a2;
		height = a3;
		setEdges();
	}

	public matti.geom.Rect grow(int a0, int a1) {
		// Grows by a0 on the left and right and by a1 at the top and bottom, so (10, 10, 20,
		// 20).grow(2, 3) is (8, 7, 24, 26); negative amounts shrink the rectangle.
		return new matti.geom.Rect(x - a0, y - a1, width + 2 * a0, height + 2 * a1);
	}

	public void moveTo(int a0, int a1) {
		x = a0;
		y = a1;
		setEdges();
	}

	public void moveTo(matti.geom.IntPoint a0) {
		x = a0.x;
		y = a0.y;
		setEdges();
	}

	public matti.geom.Rect placedAt(int a0, int a1) {
		return new matti.geom.Rect(a0, a1, width, height);
	}

	public void setBounds(int a0, int a1, int a2, int a3) {
		x = a0;
		y = a1;
		width = a2;
		height = a3;
		setEdges();
	}

	public matti.geom.IntPoint getLocation() {
		return new matti.geom.IntPoint(x, y);
	}

	public matti.geom.IntPoint getPosition() {
		return new matti.geom.IntPoint(x, y);
	}

	public matti.geom.Point center() {
		return new matti.geom.Point(x + width / 2, y + height / 2);
	}

	public int width() {
		return width;
	}

	public int height() {
		return height;
	}

	public boolean contains(matti.geom.Point2 a0) {
		// Edges count as inside, so on a 10-wide rectangle at x 0, a point at x 10 is contained.
		return a0.x >= x && a0.x <= x + width && a0.y >= y && a0.y <= y + height;
	}

	public boolean contains(matti.geom.Point a0) {
		return a0.x >= x && a0.x <= x + width && a0.y >= y && a0.y <= y + height;
	}

	public boolean contains(matti.geom.ScreenPoint a0) {
		return a0.x >= x && a0.x <= x + width && a0.y >= y && a0.y <= y + height;
	}

	public boolean contains(matti.geom.Rect a0) {
		// A rectangle that fills this one exactly, edge for edge, is contained.
		return a0.x >= x && a0.x + a0.width <= x + width
			&& a0.y >= y && a0.y + a0.height <= y + height;
	}

	public boolean contains(matti.geom.IntPoint a0) {
		return a0.x >= x && a0.x <= x + width && a0.y >= y && a0.y <= y + height;
	}

	public matti.geom.Rect translated(int a0, int a1) {
		return new matti.geom.Rect(x + a0, y + a1, width, height);
	}

	public double distanceTo(matti.geom.Point a0) {
		// distance from the point to the nearest point of the rectangle (0 inside)
		double dx = Math.max(Math.max(x - a0.x, 0), a0.x - (x + width));
		// Each axis gap is zero within the span: for x from 0 to 10, a point at x 13 gives dx 3,
		// and one at x 4 gives 0.
		double dy = Math.max(Math.max(y - a0.y, 0), a0.y - (y + height));
		return Math.hypot(dx, dy);
	}

	public matti.geom.Point toPoint() {
		return new matti.geom.Point(x, y);
	}

	public boolean intersects(matti.geom.ScreenPoint a0) {
		return contains(a0);
	}

	public boolean intersects(matti.geom.Rect a0) {
		// The bounds are strict, so rectangles that only share an edge, such as x 0 to 10 and x 10
		// to 20, do not intersect, although contains counts edges as inside.
		return a0.x < x + width && x < a0.x + a0.width
			&& a0.y < y + height && y < a0.y + a0.height;
	}

	public matti.geom.Offset getTopLeft() {
		return new matti.geom.Offset(x, y);
	}

	public matti.geom.Offset getBottomLeft() {
		return new matti.geom.Offset(x, y + height);
	}

	public matti.geom.Offset getTopRight() {
		return new matti.geom.Offset(x + width, y);
	}

	public matti.geom.Offset getBottomRight() {
		return new matti.geom.Offset(x + width, y + height);
	}

	public void set(matti.geom.Rect a0) {
		x = a0.x;
		y = a0.y;
		width = a0.width;
		height = a0.height;
		setEdges();
	}

	public boolean overlaps(matti.geom.Rect a0) {
		return intersects(a0);
	}

	/** The top left corner. */
	public matti.geom.Offset origin() {
		return getTopLeft();
	}

	public matti.geom.Rect offset(int a0, int a1) {
		return new matti.geom.Rect(x + a0, y + a1, width, height);
	}

	/** Moves the corner to the point (an IntPoint or a java.awt.Point); the size stays. */
	public void setLocation(Object a0) {
		if (a0 instanceof matti.geom.IntPoint) {
			x = ((matti.geom.IntPoint) a0).x;
			y = ((matti.geom.IntPoint) a0).y;
		} else {
			// Anything that is not an IntPoint is cast to java.awt.Point, so any other type fails
			// with a ClassCastException.
			x = ((java.awt.Point) a0).x;
			y = ((java.awt.Point) a0).y;
		}
		setEdges();
	}

	public matti.geom.Rect translate(matti.geom.IntPoint a0) {
		// Unlike the Point2 overload, this one changes this rectangle and returns it, so every
		// holder of this rectangle sees the move.
		x += a0.x;
		y += a0.y;
		setEdges();
		return this;
	}

	public matti.geom.Rect translate(matti.geom.Point2 a0) {
		return new matti.geom.Rect(x + a0.x, y + a0.y, width, height);
	}

	public int getLeft() {
		return left;
	}

	/** This rectangle cut down to a0 by a1 at most (what of it a view that size can show at once). */
	public matti.geom.Rect fitWithin(int a0, int a1) {
		return new matti.geom.Rect(x, y, Math.min(width, a0), Math.min(height, a1));
	}
}
