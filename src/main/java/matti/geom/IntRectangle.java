/*
 * An int rectangle built on Rect. Each constructor with values, and setRect, calls setEdges after
 * the four fields are set. The moving and growing methods return new IntRectangles. Point tests
 * here include the right and bottom edges.
 */
package matti.geom;

/** A rectangle in whole pixels: {@link Rect} under another name. */
public class IntRectangle extends matti.geom.Rect {

	public IntRectangle(int a0, int a1, int a2, int a3) {
		this.x = a0;
		this.y = a1;
		this.width = a2;
		this.height = a3;
		// setEdges runs last, so it sees all four final values.
		setEdges();
	}

	public IntRectangle(matti.geom.IntRectangle a0) {
		this.x = a0.x;
		this.y = a0.y;
		this.width = a0.width;
		this.height = a0.height;
		setEdges();
	}

	/**
	 * Unlike the other constructors, this one does not call setEdges.
	 */
	public IntRectangle() {
	}

	public matti.geom.IntRectangle grow(int a0, int a1) {
		return new matti.geom.IntRectangle(x - a0, y - a1, width + 2 * a0, height + 2 * a1);
	}

	public matti.geom.IntRectangle grown(int a0, int a1) {
		return new matti.geom.IntRectangle(x - a0, y - a1, width + 2 * a0, height + 2 * a1);
	}

	public matti.geom.Point2 getLocation() {
		return new matti.geom.Point2(x, y);
	}

	public matti.geom.IntPoint getPosition() {
		// This returns the same Point2 as getLocation, typed as its IntPoint supertype.
		return getLocation();
	}

	public matti.geom.IntRectangle translate(matti.geom.IntPoint a0) {
		return new matti.geom.IntRectangle(x + a0.x, y + a0.y, width, height);
	}

	public matti.geom.IntRectangle translate(matti.geom.Point2 a0) {
		return new matti.geom.IntRectangle(x + a0.x, y + a0.y, width, height);
	}

	public boolean contains(matti.geom.Point2 a0) {
		// The edges are closed, so (0,0,10,10) holds (10,10), unlike IntRect.contains.
		return a0.x >= x && a0.x <= x + width && a0.y >= y && a0.y <= y + height;
	}

	public matti.geom.Offset getCenter() {
		return new matti.geom.Offset(x + width / 2, y + height / 2);
	}

	public matti.geom.IntPoint bottomLeft() {
		return new matti.geom.IntPoint(x, y + height);
	}

	public void setRect(matti.geom.IntRectangle a0) {
		x = a0.x;
		y = a0.y;
		width = a0.width;
		height = a0.height;
		setEdges();
	}

	/** Whether the pixel (an IntPoint of any kind) lies in the rectangle, its edges included. */
	public boolean contains(Object a0) {
		// Anything that is not an IntPoint throws ClassCastException here.
		matti.geom.IntPoint p = (matti.geom.IntPoint) a0;
		return p.x >= x && p.x <= x + width && p.y >= y && p.y <= y + height;
	}

	public matti.geom.IntRectangle movedTo(int a0, int a1) {
		return withLocation(a0, a1);
	}

	public matti.geom.IntRectangle withLocation(int a0, int a1) {
		return new matti.geom.IntRectangle(a0, a1, width, height);
	}
}
