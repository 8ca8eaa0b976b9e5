package matti.space;

public class Canvas3D extends matti.gui.Scene {
	public int zoom;
	public double rotationX;
	public double rotationY;

	public Canvas3D(matti.gui.MApplet a0) {
		super(a0);
	}

	public Canvas3D() {
	}

	public matti.planar.ScreenPoint project(matti.space.Vector3 a0, boolean a1) {
		throw new UnsupportedOperationException("not written yet");
	}

	/** The model point turned by the view's current rotation. */
	public matti.space.Vector3 rotate(matti.space.Vector3 a0) {
		throw new UnsupportedOperationException("not written yet");
	}

	/** Projects a point given in model coordinates: it is rotated first. */
	public matti.planar.ScreenPoint projectModel(matti.space.Vector3 a0) {
		return project(rotate(a0), true);
	}

	/** Turns the view as the pointer is dragged to p. */
	protected void dragTo(matti.planar.Point a0) {
		throw new UnsupportedOperationException("not written yet");
	}

	public void setZoom(int a0) {
		this.zoom = a0;
	}

	public void setRotation(double a0, double a1) {
		this.rotationX = a0;
		this.rotationY = a1;
	}
}
