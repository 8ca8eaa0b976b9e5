package matti.solid;

public class Vertex {
	public matti.solid.Point3D position;
	public int dotSize;
	public Object pointColor;

	public Vertex(matti.solid.Point3D a0) {
		this.position = a0;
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

	public void setDotSize(int a0) {
		this.dotSize = a0;
	}

	public void setPointColor(Object a0) {
		this.pointColor = a0;
	}
}
