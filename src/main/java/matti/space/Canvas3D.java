package matti.space;

public class Canvas3D extends matti.gui.Scene {
	public int zoom;
	public double rotationX;
	public double rotationY;

	public Canvas3D(matti.gui.MApplet applet) {
		super(applet);
	}

	public Canvas3D() {
	}

	/** The eye looks down on the view's horizontal (x, y) plane by this angle; z is up. */
	protected static final double TILT = 0.35;

	/**
	 * The eye's distance, in model units at zoom 150, for the perspective: it scales with the unit,
	 * so a model three times as large seen at a third of the zoom (Slicing Solids' dodecahedron) is
	 * the same picture.
	 */
	protected static final double EYE = 6.0;

	/**
	 * The pixel of a point in view coordinates (already turned): x to the right, z up, y away from
	 * the eye, seen from slightly above; drawn in perspective when perspective is true.
	 */
	public matti.planar.ScreenPoint project(matti.space.Vector3 v, boolean perspective) {
		double depth = v.y * Math.cos(TILT) - v.z * Math.sin(TILT);
		double up = v.z * Math.cos(TILT) + v.y * Math.sin(TILT);
		double eye = EYE * 150 / (zoom > 0 ? zoom : 100);
		double f = perspective ? eye / (eye + depth) : 1.0;
		// zoom is the size of the view's unit for a view 450 pixels across.
		double unit = (zoom > 0 ? zoom : 100) * Math.min(width, height) / 450.0;
		return new matti.planar.ScreenPoint((int) Math.round(width / 2.0 + unit * v.x * f),
				(int) Math.round(height / 2.0 - unit * up * f));
	}

	/** How far from the eye a point in view coordinates lies. */
	protected double depth(matti.space.Vector3 v) {
		return v.y * Math.cos(TILT) - v.z * Math.sin(TILT);
	}

	/** The model point turned by the view's current rotation: about the upright z axis by rotationX, then tipped about x by rotationY. */
	public matti.space.Vector3 rotate(matti.space.Vector3 v) {
		double ca = Math.cos(rotationX), sa = Math.sin(rotationX);
		double x1 = v.x * ca - v.y * sa, y1 = v.x * sa + v.y * ca;
		double cb = Math.cos(rotationY), sb = Math.sin(rotationY);
		return new matti.space.Vector3(x1, y1 * cb - v.z * sb, y1 * sb + v.z * cb);
	}

	/** Where the last press or drag step was. */
	protected matti.geom.Point lastDrag;

	public void mousePressed(matti.geom.Point point) {
		lastDrag = point;
	}

	public void dragTo(matti.geom.Point point) {
		dragTo(new matti.planar.Point(point.x, point.y));
	}

	/** The faces of the face groups the view holds, the farthest first, so nearer ones cover them. */
	protected void draw(matti.gui.Graphics2 g) {
		java.util.Vector faces = new java.util.Vector();
		java.util.Enumeration e = getChildren();
		while (e.hasMoreElements()) {
			Object o = e.nextElement();
			if (o instanceof matti.space.FaceGroup)
				faces.addAll(((matti.space.FaceGroup) o).faces);
		}
		final java.util.Map depths = new java.util.HashMap();
		for (int i = 0; i < faces.size(); i++) {
			matti.space.Face f = (matti.space.Face) faces.elementAt(i);
			double s = 0;
			for (int j = 0; j < f.getVertexCount(); j++)
				s += depth(rotate(f.getVertex(j)));
			depths.put(f, Double.valueOf(f.getVertexCount() == 0 ? 0 : s / f.getVertexCount()));
		}
		faces.sort((a, b) -> Double.compare((Double) depths.get(b), (Double) depths.get(a)));
		for (int i = 0; i < faces.size(); i++)
			((matti.space.Face) faces.elementAt(i)).draw(g);
	}

	/** Projects a point given in model coordinates: it is rotated first. */
	public matti.planar.ScreenPoint projectModel(matti.space.Vector3 v) {
		return project(rotate(v), true);
	}

	/** Turns the view as the pointer is dragged to p. */
	protected void dragTo(matti.planar.Point point) {
		if (lastDrag != null) {
			rotationX += (point.x - lastDrag.x) * 0.01;
			rotationY += (point.y - lastDrag.y) * 0.01;
		}
		lastDrag = point;
		redraw();
	}

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	public void setRotation(double rotationX, double rotationY) {
		this.rotationX = rotationX;
		this.rotationY = rotationY;
	}
}
