/*
 * A width and height, each with two getters that return the same field.
 */
package matti.geom;

public class Dimension {
	public int width;
	public int height;

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int width() {
		return width;
	}

	public int height() {
		return height;
	}
}
