package matti.solid;

/**
 * A canvas showing the solids (Polyhedron) added to it: each is turned about the vertical axis by
 * the rotation and tipped a little toward the eye, then drawn in pixels centred in the canvas,
 * face by face from the farthest, with its marked edges and corner dots. A plain click selects
 * what is under the pointer, a click with Shift deselects it (see isSelectClick).
 */
public class SolidView extends matti.gui.Canvas2 {
	public SolidView(matti.gui.MApplet applet) {
		super(applet);
	}
	public SolidView() {
	}
	/** The turn of the solid about its vertical axis, as a slider value 0..100. */
	protected double rotation;
	public void setRotation(double d) {
		rotation = d;
	}

	/** How far the solid is tipped toward the eye, in radians. */
	protected static final double TILT = 0.35;

	/** A press that neither selects nor deselects: the view has nothing to do with it. */
	public void mousePressed(matti.geom.Point point) {
	}
	public matti.geom.Point2D toPoint2D(matti.geom.Point point) {
		return new matti.geom.Point2D((int) Math.round(point.x), (int) Math.round(point.y));
	}

	/** The pixel of a point given in view axes (as Vertex.viewPosition holds it). */
	public matti.geom.Point project(matti.solid.Point3D point) {
		double s = Math.min(width, height) / 10.0;
		return new matti.geom.Point(width / 2.0 + point.x * s, height / 2.0 - point.y * s);
	}

	/** The model point in view axes: turned by the rotation (a full turn over 0..100), then tipped. */
	public matti.solid.Point3D toView(matti.solid.Point3D p) {
		double a = rotation / 100.0 * 2 * Math.PI;
		double x = p.x * Math.cos(a) + p.z * Math.sin(a), z = -p.x * Math.sin(a) + p.z * Math.cos(a);
		return new matti.solid.Point3D(x, p.y * Math.cos(TILT) + z * Math.sin(TILT), -p.y * Math.sin(TILT) + z * Math.cos(TILT));
	}

	/** World units (the pixels the pointer is given in) per pixel. */
	public double getScale() {
		return 1.0;
	}
	/** A click with no modifier key selects. */
	public boolean isSelectClick() {
		return !isModifierDown();
	}
	/** A click with Shift deselects. */
	public boolean isDeselectClick() {
		return isShiftDown();
	}
	public void moveToFront(matti.gui.label.Label label) {
		bringToFront(label);
	}
	public void remove(matti.solid.Polyhedron solid) {
		children.removeElement(solid);
		repaint();
	}

	/** Places every corner of the solid (viewPosition, screenX, screenY) as the view now stands. */
	protected void place(matti.solid.Polyhedron s) {
		for (java.util.Enumeration fs = s.faces(); fs.hasMoreElements();) {
			matti.solid.Face f = (matti.solid.Face) fs.nextElement();
			for (int i = 0; i < f.vertexCount(); i++) {
				matti.solid.Vertex v = f.vertex(i);
				v.viewPosition = toView(v.position);
				matti.geom.Point p = project(v.viewPosition);
				v.screenX = p.x;
				v.screenY = p.y;
			}
		}
	}

	protected void draw(matti.gui.Graphics2 g) {
		for (int i = 0; i < children.size(); i++)
			if (children.elementAt(i) instanceof matti.solid.Polyhedron)
				drawSolid(g, (matti.solid.Polyhedron) children.elementAt(i));
		super.draw(g);
	}

	/**
	 * The faces from the farthest, each filled (unless transparent) and outlined, then the corner dots. Edges
	 * not marked and dots in the default colour (Color2.DEFAULT) are drawn in black.
	 */
	protected void drawSolid(matti.gui.Graphics2 g, matti.solid.Polyhedron s) {
		place(s);
		matti.solid.Face[] faces = s.faces.clone();
		java.util.Arrays.sort(faces, (p, q) -> Double.compare(q.depth(), p.depth()));
		for (int k = 0; k < faces.length; k++) {
			matti.solid.Face f = faces[k];
			int n = f.vertexCount();
			int[] xs = new int[n], ys = new int[n];
			for (int i = 0; i < n; i++) {
				xs[i] = (int) Math.round(f.vertex(i).screenX);
				ys[i] = (int) Math.round(f.vertex(i).screenY);
			}
			if (!f.transparent && f.fillColor instanceof java.awt.Color) {
				java.awt.Color c = (java.awt.Color) f.fillColor;
				double light = 0.6 + 0.4 * facing(f);
				g.setColor(new java.awt.Color((int) (c.getRed() * light), (int) (c.getGreen() * light), (int) (c.getBlue() * light)));
				g.fillPolygon(xs, ys, n);
			}
			for (int i = 0; i < f.edgeCount(); i++) {
				matti.solid.Edge e = f.edge(i);
				g.setColor(e.selected && e.lineColor instanceof java.awt.Color ? (java.awt.Color) e.lineColor : matti.gui.Color2.BLACK);
				matti.geom.Point a = project(e.viewStart()), b = project(e.viewEnd());
				int w = e.selected ? 3 : 1;
				boolean flat = Math.abs(b.x - a.x) >= Math.abs(b.y - a.y);
				int ox = flat ? 0 : 1, oy = flat ? 1 : 0;
				for (int d = -(w / 2); d <= w / 2; d++)
					g.drawScreenLine((int) Math.round(a.x) + d * ox, (int) Math.round(a.y) + d * oy, (int) Math.round(b.x) + d * ox, (int) Math.round(b.y) + d * oy);
			}
			for (int i = 0; i < n; i++) {
				matti.solid.Vertex v = f.vertex(i);
				if (v.dotSize > 0) {
					g.setColor(v.pointColor instanceof java.awt.Color && v.pointColor != matti.gui.Color2.DEFAULT ? (java.awt.Color) v.pointColor : matti.gui.Color2.BLACK);
					g.fillOval(xs[i] - v.dotSize / 2, ys[i] - v.dotSize / 2, v.dotSize, v.dotSize);
				}
			}
		}
	}

	/** How squarely the face is turned to the eye, from 0 (edge on) to 1. */
	protected double facing(matti.solid.Face f) {
		if (f.vertexCount() < 3)
			return 1;
		matti.solid.Point3D a = f.vertex(0).viewPosition, b = f.vertex(1).viewPosition, c = f.vertex(2).viewPosition;
		double ux = b.x - a.x, uy = b.y - a.y, uz = b.z - a.z, wx = c.x - a.x, wy = c.y - a.y, wz = c.z - a.z;
		double nx = uy * wz - uz * wy, ny = uz * wx - ux * wz, nz = ux * wy - uy * wx;
		double len = Math.sqrt(nx * nx + ny * ny + nz * nz);
		return len == 0 ? 1 : Math.abs(nz) / len;
	}
}
