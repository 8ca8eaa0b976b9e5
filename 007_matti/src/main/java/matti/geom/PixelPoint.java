package matti.geom;

public class PixelPoint {
	public int x;
	public int y;

	public PixelPoint(int a0, int a1) {
		this.x = a0;
		this.y = a1;
	}

	public PixelPoint(matti.geom.PixelPoint a0) {
		this.x = a0.x;
		this.y = a0.y;
	}

	public PixelPoint() {
	}

	public void set(matti.geom.PixelPoint a0) {
		x = a0.x;
		y = a0.y;
	}

	public matti.geom.PixelPoint offset(int a0, int a1) {
		return new matti.geom.PixelPoint(x + a0, y + a1);
	}
}
