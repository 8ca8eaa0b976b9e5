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
		throw new UnsupportedOperationException("not written yet");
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
