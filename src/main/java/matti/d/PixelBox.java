/*
 * An int box of x, y, width and height; contains includes both far edges, so the box 0, 0, 10, 10
 * holds the point (10, 10).
 */
package matti.d;

public class PixelBox {
	public int y;
	public int x;
	public int width;
	public int height;

	public PixelBox(int a0, int a1, int a2, int a3) {
		this.x = a0;
		this.y = a1;
		this.width = a2;
		this.height = a3;
	}

	public PixelBox() {
	}

	public boolean contains(matti.d.PixelPos a0) {
		return a0.x >= x && a0.x <= x + width && a0.y >= y && a0.y <= y + height;
	}
}
