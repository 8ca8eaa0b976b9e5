package matti.space;

/**
 * A scene showing solids of model space: the model is turned by dragging and drawn face by face
 * (see Face) in pixels, centred in the view, at a scale set by the zoom.
 */
public class View3D extends matti.gui.Scene {
	public double zoom = 50.0;

	/** The model's turn: its rows are the view's axes (x right, y up, z into the screen) in model units. */
	protected double[][] turn = {{1, 0, 0}, {0, 1, 0}, {0, 0, 1}};

	/** Where the last drag event was, in the scene's (pixel sized) world units. */
	protected matti.geom.Point dragFrom;

	public View3D(matti.gui.MApplet applet) {
		super(applet);
		// A first view from a little above and to the side, so that no face is seen edge on.
		turnBy(0.6, 0.35);
	}

	public View3D() {
	}

	public void setZoom(double zoom) {
		this.zoom = zoom;
	}

	/** Pixels per model unit: a tenth of the view's smaller side at zoom 50, half that at 0, 1.5 times it at 100. */
	public double unitPixels() {
		return Math.min(width, height) / 10.0 * (zoom + 50.0) / 100.0;
	}

	/** A model point in view axes (x right, y up, z away from the eye). */
	public Vector3 toView(Vector3 v) {
		return new Vector3(turn[0][0] * v.x + turn[0][1] * v.y + turn[0][2] * v.z,
				turn[1][0] * v.x + turn[1][1] * v.y + turn[1][2] * v.z,
				turn[2][0] * v.x + turn[2][1] * v.y + turn[2][2] * v.z);
	}

	/** The pixel of a model point (seen straight on, no perspective) and its depth. */
	public matti.geom.ProjectedPoint project(Vector3 v) {
		Vector3 r = toView(v);
		double s = unitPixels();
		return new matti.geom.ProjectedPoint((int) Math.round(width / 2.0 + r.x * s), (int) Math.round(height / 2.0 - r.y * s), r.z);
	}

	/** Turns the model by a about the view's upright axis and by b about its horizontal axis (radians). */
	public void turnBy(double a, double b) {
		double ca = Math.cos(a), sa = Math.sin(a), cb = Math.cos(b), sb = Math.sin(b);
		double[][] ry = {{ca, 0, sa}, {0, 1, 0}, {-sa, 0, ca}};
		double[][] rx = {{1, 0, 0}, {0, cb, -sb}, {0, sb, cb}};
		turn = times(rx, times(ry, turn));
	}

	private static double[][] times(double[][] a, double[][] b) {
		double[][] c = new double[3][3];
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++)
				c[i][j] = a[i][0] * b[0][j] + a[i][1] * b[1][j] + a[i][2] * b[2][j];
		return c;
	}

	public void mousePressed(matti.geom.Point p) {
		dragFrom = p;
	}

	/** A drag turns the model with the pointer: a hundred pixels across turn it one radian. */
	public void dragTo(matti.geom.Point p) {
		if (dragFrom != null) {
			turnBy((p.x - dragFrom.x) / 100.0, (dragFrom.y - p.y) / 100.0);
			redraw();
		}
		dragFrom = p;
	}
}
