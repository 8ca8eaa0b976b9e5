/*
 * A rectangle's corner and size as public ints, set in the order x, y, width, height.
 */
package matti.geom;

public class Bounded {
	public int y;
	public int x;
	public int width;
	public int height;

	public Bounded(int a0, int a1, int a2, int a3) {
		this.x = a0;
		this.y = a1;
		this.width = a2;
		this.height = a3;
	}

	public Bounded() {
	}
}
