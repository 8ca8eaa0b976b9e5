/*
 * Keeps a double rectangle as a corner (x, y) and a size, with no stored edges, so each edge,
 * corner and centre is worked out from those four fields when asked. Many members are other names
 * for the same few operations. Those that return a Rectangle build a new one through sized, while
 * setCenter, moveTo, moveBy, setOrigin, setLocation, setPosition and setCorner change this one.
 * Containment tests count edges as inside, and overlap tests use strict bounds. The two
 * four-number constructors read their arguments differently, and Java chooses between them by the
 * argument types.
 */
package matti.geom;

public class Rectangle {
	public double y;
	public double width;
	public double height;
	public double x;

	/** A world rectangle given by its edges: left, right, bottom, top (either order). */
	public Rectangle(double a0, double a1, double a2, double a3) {
		// Min and abs let the edges come in either order: (4, 1, 3, 7) gives corner (1, 3) and
		// size 3 by 4.
		this.x = Math.min(a0, a1);
		this.y = Math.min(a2, a3);
		this.width = Math.abs(a1 - a0);
		this.height = Math.abs(a3 - a2);
	}

	/** A pixel rectangle: corner x, y and the size. */
	public Rectangle(int a0, int a1, int a2, int a3) {
		// Java picks this form only when all four arguments are ints, so new Rectangle(1, 2, 3, 4)
		// means corner (1, 2) and size 3 by 4; a single double argument switches the call to the
		// edge form.
		this.x = a0;
		this.y = a1;
		this.width = a2;
		this.height = a3;
	}

	/** The rectangle with corner (x, y) and the given size. */
	public static matti.geom.Rectangle sized(double x, double y, double width, double height) {
		// Fills the fields one by one because the four-double constructor reads edges, not a
		// corner and size; the members here that return a new Rectangle from a corner and size go
		// through this.
		matti.geom.Rectangle r = new matti.geom.Rectangle();
		r.x = x;
		r.y = y;
		r.width = width;
		r.height = height;
		return r;
	}

	public Rectangle(matti.geom.Rectangle a0) {
		this.x = a0.x;
		this.y = a0.y;
		this.width = a0.width;
		this.height = a0.height;
	}

	/** The rectangle centred on a0, reaching a1 to each side and a2 up and down. */
	public Rectangle(matti.geom.Point a0, double a1, double a2) {
		this.x = a0.x - a1;
		this.y = a0.y - a2;
		this.width = 2 * a1;
		this.height = 2 * a2;
	}

	public Rectangle(matti.geom.Point a0, matti.geom.Point a1) {
		// Spans the two points in either order, in the same way as the edge constructor.
		this.x = Math.min(a0.x, a1.x);
		this.y = Math.min(a0.y, a1.y);
		this.width = Math.abs(a1.x - a0.x);
		this.height = Math.abs(a1.y - a0.y);
	}

	public Rectangle() {
	}

	public matti.geom.Rectangle expand(double a0, double a1) {
		// Widens by a0 on each side in x and by a1 at each end in y, so the width grows by 2 * a0:
		// width 10 expanded by 1 becomes 12.
		return matti.geom.Rectangle.sized(x - a0, y - a1, width + 2 * a0, height + 2 * a1);
	}

	public matti.geom.Point getCenter() {
		return new matti.geom.Point(x + width / 2, y + height / 2);
	}

	public matti.geom.Point getCentrePoint() {
		return getCenter();
	}

	public double getTop() {
		return y;
	}

	public double getBottom() {
		return y + height;
	}

	public double getLeft() {
		return x;
	}

	public double getRight() {
		return x + width;
	}

	// The corners of a world rectangle: world y grows upward, so the top ones are at the larger y.

	public matti.geom.Point getBottomLeft() {
		return new matti.geom.Point(x, y);
	}

	public matti.geom.Point getTopRight() {
		return new matti.geom.Point(x + width, y + height);
	}

	public matti.geom.Point getBottomRight() {
		return new matti.geom.Point(x + width, y);
	}

	public matti.geom.Point getTopLeft() {
		return new matti.geom.Point(x, y + height);
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}

	public double getMinX() {
		return x;
	}

	public double getMaxX() {
		return x + width;
	}

	public matti.geom.Point getOrigin() {
		return new matti.geom.Point(x, y);
	}

	public matti.geom.Point getLocation() {
		return getOrigin();
	}

	public void setLocation(matti.geom.Point a0) {
		setOrigin(a0);
	}

	public boolean contains(matti.geom.Point a0) {
		// Edges count as inside, so a point exactly at x + width or y + height is contained.
		return a0.x >= x && a0.x <= x + width && a0.y >= y && a0.y <= y + height;
	}

	public boolean contains(matti.geom.Rectangle a0) {
		return a0.x >= x && a0.x + a0.width <= x + width
			&& a0.y >= y && a0.y + a0.height <= y + height;
	}

	public double getMaxY() {
		return y + height;
	}

	public double getMinY() {
		return y;
	}

	public boolean containsPoint(matti.geom.Point a0) {
		return a0.x >= x && a0.x <= x + width && a0.y >= y && a0.y <= y + height;
	}

	public boolean containsRect(matti.geom.Rectangle a0) {
		return a0.x >= x && a0.x + a0.width <= x + width
			&& a0.y >= y && a0.y + a0.height <= y + height;
	}

	public boolean intersects(matti.geom.Rectangle a0) {
		// The bounds are strict, so x 0 to 10 and x 10 to 20 share only an edge and give false.
		return a0.x < x + width && x < a0.x + a0.width
			&& a0.y < y + height && y < a0.y + a0.height;
	}

	public matti.geom.Rectangle offset(matti.geom.Point a0) {
		return matti.geom.Rectangle.sized(x + a0.x, y + a0.y, width, height);
	}

	public matti.geom.Point getLeftCorner() {
		return new matti.geom.Point(x, y);
	}

	public matti.geom.Point getRightCorner() {
		return new matti.geom.Point(x + width, y);
	}

	public matti.geom.Point getCorner() {
		return new matti.geom.Point(x, y);
	}

	public double getXMin() {
		return x;
	}

	public double getXMax() {
		return x + width;
	}

	public double getYMin() {
		return y;
	}

	public double getYMax() {
		return y + height;
	}

	public matti.geom.Rectangle expand(double a0) {
		return expandedBy(a0);
	}

	public matti.geom.Rectangle expandedBy(double a0) {
		return matti.geom.Rectangle.sized(x - a0, y - a0, width + 2 * a0, height + 2 * a0);
	}

	public matti.geom.Point[] getCorners() {
		// Lists the corners in order around the rectangle: first (x, y), then x moved to x +
		// width, then both maxima, then back to x at y + height.
		return new matti.geom.Point[] {
			new matti.geom.Point(x, y), new matti.geom.Point(x + width, y),
			new matti.geom.Point(x + width, y + height), new matti.geom.Point(x, y + height)};
	}

	public matti.geom.Rectangle grow(double a0, double a1) {
		return matti.geom.Rectangle.sized(x - a0, y - a1, width + 2 * a0, height + 2 * a1);
	}

	public matti.geom.Rectangle grow(double a0) {
		// Adds the same amount on every side, so grow(1) on a 10 by 4 rectangle gives 12 by 6,
		// with the corner one less in each axis.
		return matti.geom.Rectangle.sized(x - a0, y - a0, width + 2 * a0, height + 2 * a0);
	}

	public matti.geom.Rectangle translatedBy(matti.geom.Point a0) {
		return matti.geom.Rectangle.sized(x + a0.x, y + a0.y, width, height);
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getX1() {
		return x;
	}

	public double getY1() {
		return y;
	}

	public double getY2() {
		return y + height;
	}

	public double getX2() {
		return x + width;
	}

	/** Moves this rectangle so that its centre is at the point (its callers place by centres); returns this rectangle. */
	public matti.geom.Rectangle moveTo(matti.geom.Point a0) {
		setCenter(a0);
		return this;
	}

	public matti.geom.Rectangle getOutline() {
		return matti.geom.Rectangle.sized(x, y, width, height);
	}

	public matti.geom.Point center() {
		return new matti.geom.Point(x + width / 2, y + height / 2);
	}

	public double minY() {
		return y;
	}

	public void setCenter(matti.geom.Point a0) {
		// Takes half the size off the centre, so width 10 centred at x 5 puts x at 0; the size
		// stays the same.
		x = a0.x - width / 2.0;
		y = a0.y - height / 2.0;
		width = width;
		height = height;
	}

	public void moveBy(matti.geom.Point a0) {
		// Adds the point as an offset and keeps the size; unlike moved or translated, it changes
		// this rectangle and returns nothing.
		x = x + a0.x;
		y = y + a0.y;
		width = width;
		height = height;
	}

	public matti.geom.Point getLowerLeft() {
		return new matti.geom.Point(x, y + height);
	}

	public matti.geom.Point getUpperRight() {
		return new matti.geom.Point(x + width, y);
	}

	public matti.geom.Point getLowerRight() {
		return new matti.geom.Point(x + width, y + height);
	}

	public matti.geom.Point getUpperLeft() {
		return new matti.geom.Point(x, y);
	}

	public matti.geom.Point getPosition() {
		return new matti.geom.Point(x, y);
	}

	public double width() {
		return width;
	}

	public double height() {
		return height;
	}

	public boolean includesPoint(matti.geom.Point a0) {
		return a0.x >= x && a0.x <= x + width && a0.y >= y && a0.y <= y + height;
	}

	public matti.geom.Point getCornerMinXMaxY() {
		return new matti.geom.Point(x, y + height);
	}

	public matti.geom.Point getCornerMaxXMaxY() {
		return new matti.geom.Point(x + width, y + height);
	}

	public matti.geom.Point getCornerMinXMinY() {
		return new matti.geom.Point(x, y);
	}

	public matti.geom.Point getCornerMaxXMinY() {
		return new matti.geom.Point(x + width, y);
	}

	public boolean includesRect(matti.geom.Rectangle a0) {
		return a0.x >= x && a0.x + a0.width <= x + width
			&& a0.y >= y && a0.y + a0.height <= y + height;
	}

	public matti.geom.Rectangle shiftedBy(matti.geom.Point a0) {
		return matti.geom.Rectangle.sized(x + a0.x, y + a0.y, width, height);
	}

	public matti.geom.Rectangle getBounds() {
		return matti.geom.Rectangle.sized(x, y, width, height);
	}

	public void setOrigin(matti.geom.Point a0) {
		x = a0.x;
		y = a0.y;
		width = width;
		height = height;
	}

	public void setCorner(matti.geom.Point a0) {
		// Moves the corner only; the size is kept because the width and height fields are not
		// touched.
		x = a0.x;
		y = a0.y;
	}

	public matti.geom.Rectangle moved(matti.geom.Point a0) {
		return matti.geom.Rectangle.sized(x + a0.x, y + a0.y, width, height);
	}

	public matti.geom.Rectangle inset(double a0, double a1) {
		// Nothing stops the size from going negative: width 4 inset by 3 gives width -2.
		return matti.geom.Rectangle.sized(x + a0, y + a1, width - 2 * a0, height - 2 * a1);
	}

	public boolean overlaps(matti.geom.Rectangle a0) {
		return a0.x < x + width && x < a0.x + a0.width
			&& a0.y < y + height && y < a0.y + a0.height;
	}

	public matti.geom.Rectangle translate(double a0, double a1) {
		return matti.geom.Rectangle.sized(x + a0, y + a1, width, height);
	}

	public matti.geom.Rectangle grownBy(double a0) {
		return matti.geom.Rectangle.sized(x - a0, y - a0, width + 2 * a0, height + 2 * a0);
	}

	public matti.geom.Rectangle translated(double a0, double a1) {
		return matti.geom.Rectangle.sized(x + a0, y + a1, width, height);
	}

	public matti.geom.Rectangle translated(matti.geom.Point a0) {
		return matti.geom.Rectangle.sized(x + a0.x, y + a0.y, width, height);
	}

	public void setPosition(matti.geom.Point a0) {
		x = a0.x;
		y = a0.y;
		width = width;
		height = height;
	}

	/** The rectangle moved by a0 of its width across and a1 of its height up. */
	public matti.geom.Rectangle translateRelative(double a0, double a1) {
		// For example, x 2 with width 10 and a0 0.5 moves x to 7; a negative share moves it left
		// or down.
		return matti.geom.Rectangle.sized(x + a0 * width, y + a1 * height, width, height);
	}

	/** The rectangle from the same corner, a0.x of its width across and a0.y of its height up (a negative share reaches down). */
	public matti.geom.Rectangle withSize(matti.geom.Point a0) {
		// Passes edges to the edge constructor, which sorts them: corner (0, 0) with size 10 by 4
		// and a0 (0.5, -1) gives corner (0, -4) and size 5 by 4.
		return new matti.geom.Rectangle(x, x + a0.x * width, y, y + a0.y * height);
	}
}
