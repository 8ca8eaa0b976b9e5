package matti.geom;

public class Dimension2 {
	public int height;
	public int width;

	public Dimension2(int a0, int a1) {
		this.width = a0;
		this.height = a1;
	}

	public Dimension2() {
	}
}
