package matti.space;

public class Face extends matti.gui.Widget {
	public Object view;
	public matti.space.Vector3[] vertices;
	public boolean wireFrame;
	public matti.gui.Color2 color;

	public Face(matti.space.Canvas3D a0, matti.space.Vector3[] a1) {
		this.view = a0;
		this.vertices = a1;
	}

	public Face(matti.space.View3D a0, matti.space.Point3D[] a1) {
		this.view = a0;
		this.vertices = new matti.space.Vector3[a1.length];
		for (int i = 0; i < a1.length; i++)
			this.vertices[i] = new matti.space.Vector3(a1[i].x, a1[i].y, a1[i].z);
	}

	public Face() {
	}

	public matti.space.Vector3 getVertex(int a0) {
		return vertices[a0];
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

	public void setWireFrame(boolean a0) {
		this.wireFrame = a0;
	}

	public int edgeCount() {
		return vertices.length;
	}

	public matti.space.Edge edge(int a0) {
		throw new UnsupportedOperationException("not written yet");
	}

	public double depth() {
		// mean depth (z) of the corners
		double s = 0;
		for (int i = 0; i < vertices.length; i++)
			s += vertices[i].z;
		return vertices.length == 0 ? 0 : s / vertices.length;
	}

	public boolean contains(matti.geom.ProjectedPoint a0) {
		throw new UnsupportedOperationException("not written yet");
	}

	public int vertexCount() {
		return vertices.length;
	}

	public matti.space.Vector3 corner(int a0) {
		return vertices[a0];
	}

	public matti.space.Point3D point() {
		throw new UnsupportedOperationException("not written yet");
	}

	public void setColor(matti.gui.Color2 color) {
		this.color = color;
	}

	public void draw(matti.gui.Graphics2 g) {
		throw new UnsupportedOperationException("not written yet");
	}
}
