package matti.geom;

public class Marker {
	public matti.geom.ScreenPoint center;
	public int size;

	public Marker(matti.geom.ScreenPoint a0, int a1) {
		this.center = a0;
		this.size = a1;
	}

	public Marker() {
	}
}
