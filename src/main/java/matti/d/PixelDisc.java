/*
 * An int centre and radius, set by the constructor, with no behaviour of its own.
 */
package matti.d;

public class PixelDisc {
	public matti.d.PixelPos center;
	public int radius;

	public PixelDisc(matti.d.PixelPos a0, int a1) {
		this.center = a0;
		this.radius = a1;
	}

	public PixelDisc() {
	}
}
