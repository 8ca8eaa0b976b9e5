package matti.coords;

public class CoordMapper {
	public CoordMapper(matti.gui.Canvas2 a0) {
		throw new UnsupportedOperationException("not written yet");
	}

	public CoordMapper() {
	}

	public void setRange(double a0, double a1) {
		throw new UnsupportedOperationException("not written yet");
	}

	public matti.geom.Point mapPoint(matti.geom.IntPoint a0) {
		throw new UnsupportedOperationException("not written yet");
	}

	public matti.geom.IntPoint toBoardPoint(matti.geom.Point a0) {
		throw new UnsupportedOperationException("not written yet");
	}
}
