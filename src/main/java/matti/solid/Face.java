package matti.solid;

public class Face {
	public matti.solid.Vertex[] vertices;
	public matti.solid.Edge[] edges;
	public boolean transparent;
	public Object fillColor;

	public Face(matti.solid.Vertex[] a0, matti.solid.Edge[] a1) {
		this.vertices = a0;
		this.edges = a1;
	}

	public Face() {
	}

	public int vertexCount() {
		return vertices.length;
	}

	public matti.solid.Vertex vertex(int a0) {
		return vertices[a0];
	}

	public matti.solid.Edge edge(int a0) {
		return edges[a0];
	}

	public boolean contains(matti.geom.Point2D a0) {
		// the face as last drawn covers the pixel
		boolean in = false;
		for (int i = 0, j = vertices.length - 1; i < vertices.length; j = i++) {
			matti.solid.Vertex p = vertices[i], q = vertices[j];
			if ((p.screenY > a0.y) != (q.screenY > a0.y) && a0.x < (q.screenX - p.screenX) * (a0.y - p.screenY) / (q.screenY - p.screenY) + p.screenX)
				in = !in;
		}
		return in;
	}

	/** The mean depth of the corners as the view last turned them (greater is farther). */
	public double depth() {
		double s = 0;
		for (int i = 0; i < vertices.length; i++)
			s += vertices[i].viewPosition == null ? 0 : vertices[i].viewPosition.z;
		return vertices.length == 0 ? 0 : s / vertices.length;
	}

	public int edgeCount() {
		return edges.length;
	}

	public void setTransparent(boolean a0) {
		this.transparent = a0;
	}

	public void setFillColor(Object a0) {
		this.fillColor = a0;
	}
}
