package matti.d;

public class PixelPos {
	public int y;
	public int x;

	public PixelPos(int a0, int a1) {
		this.x = a0;
		this.y = a1;
	}

	public PixelPos() {
	}

	public int distance(matti.d.PixelPos a0) {
		return (int) Math.round(Math.hypot(x - a0.x, y - a0.y));
	}

	public matti.d.PixelPos plus(matti.d.PixelPos a0) {
		return new matti.d.PixelPos(x + a0.x, y + a0.y);
	}

	/** This pixel moved by a0 across and a1 down. */
	public matti.d.PixelPos translated(int a0, int a1) {
		return new matti.d.PixelPos(x + a0, y + a1);
	}

	/** This pixel a0 times over. */
	public matti.d.PixelPos times(int a0) {
		return new matti.d.PixelPos(x * a0, y * a0);
	}
}
