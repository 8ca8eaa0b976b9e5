package matti.geom;

public class Shape2D {
	public matti.geom.Shape2D grow(int a0, int a1) {
		throw new UnsupportedOperationException("not written yet");
	}

	public matti.geom.IntPoint getCenter() {
		throw new UnsupportedOperationException("not written yet");
	}

	public matti.geom.IntPoint getLocation() {
		throw new UnsupportedOperationException("not written yet");
	}
}
