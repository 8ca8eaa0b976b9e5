package matti.space;

public class Face extends matti.gui.Widget {
	public Object view;
	public matti.space.Vector3[] vertices;
	public boolean wireFrame;
	public matti.gui.Color2 color;

	public Face(matti.space.Canvas3D view, matti.space.Vector3[] corners) {
		this.view = view;
		this.vertices = corners;
	}

	public Face(matti.space.View3D view, matti.space.Point3D[] corners) {
		this.view = view;
		this.vertices = new matti.space.Vector3[corners.length];
		for (int i = 0; i < corners.length; i++)
			this.vertices[i] = new matti.space.Vector3(corners[i].x, corners[i].y, corners[i].z);
	}

	public Face() {
	}

	public matti.space.Vector3 getVertex(int index) {
		return vertices[index];
	}

	public int getVertexCount() {
		return vertices.length;
	}

	public matti.space.Vector3[] getVertices() {
		return vertices;
	}

	public matti.space.Point3D center() {
		double sx = 0, sy = 0, sz = 0;
		for (int i = 0; i < vertices.length; i++) {
			sx += vertices[i].x;
			sy += vertices[i].y;
			sz += vertices[i].z;
		}
		int n = Math.max(1, vertices.length);
		return new matti.space.Point3D(sx / n, sy / n, sz / n);
	}

	public void setWireFrame(boolean wireFrame) {
		this.wireFrame = wireFrame;
	}

	public int edgeCount() {
		return vertices.length;
	}

	/** The side from corner index to the next one. */
	public matti.space.Edge edge(int index) {
		return new matti.space.Edge(this, vertices[index], vertices[(index + 1) % vertices.length]);
	}

	public double depth() {
		// mean depth (z) of the corners; in a View3D, as the view has turned them
		double s = 0;
		for (int i = 0; i < vertices.length; i++)
			s += view instanceof matti.space.View3D ? ((matti.space.View3D) view).toView(vertices[i]).z : vertices[i].z;
		return vertices.length == 0 ? 0 : s / vertices.length;
	}

	/** True when the drawn face covers the pixel. */
	public boolean contains(matti.geom.ProjectedPoint point) {
		boolean in = false;
		for (int i = 0, j = vertices.length - 1; i < vertices.length; j = i++) {
			matti.geom.ProjectedPoint p = project(vertices[i]), q = project(vertices[j]);
			if ((p.y > point.y) != (q.y > point.y) && point.x < (double) (q.x - p.x) * (point.y - p.y) / (q.y - p.y) + p.x)
				in = !in;
		}
		return in;
	}

	/** Where a corner is drawn by the face's view. */
	public matti.geom.ProjectedPoint project(matti.space.Vector3 v) {
		if (view instanceof matti.space.View3D)
			return ((matti.space.View3D) view).project(v);
		matti.planar.ScreenPoint p = ((matti.space.Canvas3D) view).projectModel(v);
		return new matti.geom.ProjectedPoint(Math.round(p.x), Math.round(p.y), ((matti.space.Canvas3D) view).rotate(v).z);
	}

	/** The colour of the outline: black round a filled face, a wire frame in a darker shade of its colour. */
	public matti.gui.Color2 lineColor() {
		return !wireFrame || color == null ? matti.gui.Color2.BLACK : new matti.gui.Color2(color.darker());
	}

	public int vertexCount() {
		return vertices.length;
	}

	public matti.space.Vector3 corner(int index) {
		return vertices[index];
	}

	public void setColor(matti.gui.Color2 color) {
		this.color = color;
	}

	/**
	 * Draws the face unless hidden: a wire frame as its outline, else filled in its colour, lighter
	 * the more it faces the eye, and outlined.
	 */
	public void draw(matti.gui.Graphics2 g) {
		if (!visible || vertices.length < 2)
			return;
		int n = vertices.length;
		int[] xs = new int[n], ys = new int[n];
		for (int i = 0; i < n; i++) {
			matti.geom.ProjectedPoint p = project(vertices[i]);
			xs[i] = p.x;
			ys[i] = p.y;
		}
		if (!wireFrame) {
			java.awt.Color c = color != null ? color : matti.gui.Color2.GRAY;
			double light = 0.55 + 0.45 * facing();
			g.setColor(new java.awt.Color((int) (c.getRed() * light), (int) (c.getGreen() * light), (int) (c.getBlue() * light)));
			g.fillPolygon(xs, ys, n);
		}
		g.setColor(lineColor());
		for (int i = 0; i < n; i++)
			g.drawScreenLine(xs[i], ys[i], xs[(i + 1) % n], ys[(i + 1) % n]);
	}

	/** How squarely the face is turned to the eye, from 0 (edge on) to 1. */
	protected double facing() {
		if (vertices.length < 3 || !(view instanceof matti.space.View3D))
			return 1;
		matti.space.View3D v = (matti.space.View3D) view;
		matti.space.Vector3 a = v.toView(vertices[0]), b = v.toView(vertices[1]), c = v.toView(vertices[2]);
		matti.space.Vector3 u = b.minus(a), w = c.minus(a);
		matti.space.Vector3 nrm = new matti.space.Vector3(u.y * w.z - u.z * w.y, u.z * w.x - u.x * w.z, u.x * w.y - u.y * w.x);
		double len = nrm.length();
		return len == 0 ? 1 : Math.abs(nrm.z) / len;
	}
}
