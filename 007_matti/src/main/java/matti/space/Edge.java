package matti.space;

public class Edge {
	public matti.geom.ProjectedPoint firstPoint() {
		throw new UnsupportedOperationException("not written yet");
	}

	public double firstDepth() {
		throw new UnsupportedOperationException("not written yet");
	}

	public matti.geom.ProjectedPoint secondPoint() {
		throw new UnsupportedOperationException("not written yet");
	}

	public double secondDepth() {
		throw new UnsupportedOperationException("not written yet");
	}

	public void draw(matti.gui.Graphics2 a0) {
		throw new UnsupportedOperationException("not written yet");
	}
}
