/*
 * Both width getters return the stored width; the height has no getter here.
 */
package matti.geom;

/** A width and height in pixels. */
public class Extent {
	public int getTotalWidth() {
		return getPixelWidth();
	}

	public int width;
	public int height;

	public Extent(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public Extent() {
	}

	public int getPixelWidth() {
		return width;
	}
}
