package matti.geom;

public class Segment2 {
	public boolean containsPixel(matti.geom.IntPoint a0) {
		throw new UnsupportedOperationException("not written yet");
	}
}
