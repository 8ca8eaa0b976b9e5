package matti.solid;

public class Vertex {
	public matti.solid.Point3D position;
	public int dotSize;
	public Object pointColor;

	public Vertex(matti.solid.Point3D position) {
		this.position = position;
	}

	public Vertex() {
	}

	/** Where its view last placed the vertex: in view axes (x right, y up, z away) and in pixels. */
	public matti.solid.Point3D viewPosition;
	public double screenX, screenY;

	/** The vertex as placed on the screen (its screenX, screenY). */
	public matti.solid.Vertex screenPoint() {
		return this;
	}

	public matti.solid.Point3D position() {
		return position;
	}

	public void setDotSize(int size) {
		this.dotSize = size;
	}

	public void setPointColor(Object color) {
		this.pointColor = color;
	}
}
