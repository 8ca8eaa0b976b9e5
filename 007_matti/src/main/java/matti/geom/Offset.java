package matti.geom;

public class Offset {
	public int x;
	public int y;

	public Offset(int a0, int a1) {
		this.x = a0;
		this.y = a1;
	}

	public Offset() {
	}

	public matti.geom.Offset shifted(int a0, int a1) {
		return new matti.geom.Offset(x + a0, y + a1);
	}

	public matti.geom.Offset moved(int a0, int a1) {
		return new matti.geom.Offset(x + a0, y + a1);
	}
}
