package matti.geom;

public class ScreenRegion {
	public boolean contains(matti.geom.IntPoint a0) {
		throw new UnsupportedOperationException("not written yet");
	}
}
