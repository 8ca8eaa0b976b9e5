/*
 * An integer rectangle whose moves return new elements: offset takes two ints and translate a
 * Pixel.
 */
package matti.geom;

public class GraphElement {
	public int y;
	public int height;
	public int x;
	public int width;

	public GraphElement(int a0, int a1, int a2, int a3) {
		this.x = a0;
		this.y = a1;
		this.width = a2;
		this.height = a3;
	}

	public GraphElement() {
	}

	/**
	 * Returns a new Pixel at the corner on each call.
	 */
	public matti.geom.Pixel getLocation() {
		return new matti.geom.Pixel(x, y);
	}

	public matti.geom.GraphElement offset(int a0, int a1) {
		return new matti.geom.GraphElement(x + a0, y + a1, width, height);
	}

	public matti.geom.GraphElement translate(matti.geom.Pixel a0) {
		return new matti.geom.GraphElement(x + a0.x, y + a0.y, width, height);
	}

	/**
	 * Edges count as inside, as in Box.contains.
	 */
	public boolean contains(matti.geom.Pixel a0) {
		return a0.x >= x && a0.x <= x + width && a0.y >= y && a0.y <= y + height;
	}
}
