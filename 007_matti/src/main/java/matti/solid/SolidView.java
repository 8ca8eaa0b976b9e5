package matti.solid;

public class SolidView extends matti.gui.Canvas2 {
	public SolidView(matti.gui.MApplet a0) {
		super(a0);
	}

	public SolidView() {
	}

	/** The turn of the solid about its vertical axis, as a slider value 0..100. */
	protected double rotation;

	public void setRotation(double d) {
		rotation = d;
	}

	public void mousePressed(matti.geom.Point a0) {
		throw new UnsupportedOperationException("not written yet");
	}

	public matti.geom.Point2D toPoint2D(matti.geom.Point a0) {
		throw new UnsupportedOperationException("not written yet");
	}

	public matti.geom.Point project(matti.solid.Point3D a0) {
		throw new UnsupportedOperationException("not written yet");
	}

	public double getScale() {
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean isSelectClick() {
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean isDeselectClick() {
		throw new UnsupportedOperationException("not written yet");
	}

	public void moveToFront(matti.gui.label.Label a0) {
		throw new UnsupportedOperationException("not written yet");
	}

	public void remove(matti.solid.Polyhedron a0) {
		throw new UnsupportedOperationException("not written yet");
	}
}
