package matti.geom;

public class PlacedOutline {
	public Object outline;

	public PlacedOutline(Object a0, Object a1) {
		throw new UnsupportedOperationException("not written yet");
	}

	public PlacedOutline() {
	}
}
