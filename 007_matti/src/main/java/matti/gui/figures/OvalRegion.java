package matti.gui.figures;

public class OvalRegion {
	public OvalRegion(Object a0, matti.graphics.Size a1) {
		throw new UnsupportedOperationException("not written yet");
	}

	public OvalRegion() {
	}

	public boolean isVisible() {
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean contains(matti.geom.Point a0) {
		throw new UnsupportedOperationException("not written yet");
	}

	public void setHighlighted(boolean a0) {
		throw new UnsupportedOperationException("not written yet");
	}

	public void draw(matti.gui.Graphics2 a0) {
		throw new UnsupportedOperationException("not written yet");
	}
}
