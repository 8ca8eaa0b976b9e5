package matti.geom;

public class Vec {
	public int x;
	public int y;

	public Vec(matti.geom.Vec a0) {
		this.x = a0.x;
		this.y = a0.y;
	}

	public Vec(int a0, int a1) {
		this.x = a0;
		this.y = a1;
	}

	public Vec() {
	}

	public void set(matti.geom.Vec a0) {
		x = a0.x;
		y = a0.y;
	}
}
