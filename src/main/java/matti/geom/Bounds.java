package matti.geom;

/** A screen rectangle under another name: a thin subtype of ScreenRect. */
public class Bounds extends ScreenRect {

	public Bounds(int a0, int a1, int a2, int a3) {
		super(a0, a1, a2, a3);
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
