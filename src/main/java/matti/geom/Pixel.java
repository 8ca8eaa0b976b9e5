/*
 * A mutable int pixel position whose offset and translate return new Pixels. Neither method
 * changes this one.
 */
package matti.geom;

public class Pixel {
	public int x;
	public int y;

	public Pixel(int a0, int a1) {
		this.x = a0;
		this.y = a1;
	}

	public Pixel() {
	}

	public matti.geom.Pixel offset(int a0, int a1) {
		return new matti.geom.Pixel(x + a0, y + a1);
	}

	public matti.geom.Pixel translate(matti.geom.Pixel a0) {
		return new matti.geom.Pixel(x + a0.x, y + a0.y);
	}
}
