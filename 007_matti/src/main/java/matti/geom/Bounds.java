package matti.geom;

public class Bounds {
	public int x;
	public int y;
	public int width;
	public int height;

	public Bounds(int a0, int a1, int a2, int a3) {
		this.x = a0;
		this.y = a1;
		this.width = a2;
		this.height = a3;
	}

	public Bounds() {
	}

	public int getMinX() {
		return x;
	}

	public int getMinY() {
		return y;
	}

	public int getMaxX() {
		return x + width;
	}

	public int getMaxY() {
		return y + height;
	}
}
