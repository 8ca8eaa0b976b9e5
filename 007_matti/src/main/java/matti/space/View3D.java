package matti.space;

public class View3D extends matti.gui.Scene {
	public double zoom;

	public View3D(matti.gui.MApplet a0) {
		super(a0);
	}

	public View3D() {
	}

	public void setZoom(double a0) {
		this.zoom = a0;
	}
}
