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

	public matti.solid.Vertex screenPoint() {
		throw new UnsupportedOperationException("not written yet");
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
