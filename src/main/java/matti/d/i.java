package matti.d;

public class i {
	public matti.d.PixelPos ber;
	public int radius;

	public i(matti.d.PixelPos a0, int a1) {
		this.ber = a0;
		this.radius = a1;
	}

	public i() {
	}
}
