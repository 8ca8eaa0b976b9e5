/*
 * An integer rectangle: copyFrom overwrites this box and returns it for chaining, while translate
 * returns a new box shifted by a screen point.
 */
package matti.geom;

public class IntBox {
	public int y;
	public int height;
	public int x;
	public int width;

	public IntBox(int a0, int a1, int a2, int a3) {
		this.x = a0;
		this.y = a1;
		this.width = a2;
		this.height = a3;
	}

	public IntBox() {
	}

	public matti.geom.IntBox copyFrom(matti.geom.IntBox a0) {
		x = a0.x;
		y = a0.y;
		width = a0.width;
		height = a0.height;
		return this;
	}

	public matti.geom.IntBox translate(matti.geom.ScreenPoint a0) {
		return new matti.geom.IntBox(x + a0.x, y + a0.y, width, height);
	}
}
