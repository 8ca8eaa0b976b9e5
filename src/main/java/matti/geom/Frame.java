/*
 * Corner and size as public ints, set in the order x, y, width, height.
 */
package matti.geom;

public class Frame {
	public int x;
	public int y;
	public int height;
	public int width;

	public Frame(int a0, int a1, int a2, int a3) {
		this.x = a0;
		this.y = a1;
		this.width = a2;
		this.height = a3;
	}

	public Frame() {
	}
}
