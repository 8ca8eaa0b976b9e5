package matti.geom;

public class Viewport {
	public void setOrigin(int a0, int a1) {
		throw new UnsupportedOperationException("not written yet");
	}

	public matti.geom.Viewport getOrigin() {
		throw new UnsupportedOperationException("not written yet");
	}

	public matti.geom.Viewport withSize(int a0, int a1) {
		throw new UnsupportedOperationException("not written yet");
	}
}
