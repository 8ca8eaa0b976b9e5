package matti.geom;

public class Outline {
	public Outline(matti.geom.Rect a0) {
		throw new UnsupportedOperationException("not written yet");
	}

	public Outline() {
	}
}
