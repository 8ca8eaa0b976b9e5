package matti.solid;

public class Edge {
	public matti.solid.Vertex start;
	public matti.solid.Vertex end;
	public boolean selected;
	public Object lineColor;

	public Edge(matti.solid.Vertex a0, matti.solid.Vertex a1) {
		this.start = a0;
		this.end = a1;
	}

	public Edge() {
	}

	public matti.solid.Point3D viewStart() {
		// as its view last turned it
		return start.viewPosition;
	}

	public matti.solid.Point3D viewEnd() {
		return end.viewPosition;
	}

	public matti.solid.Point3D start() {
		return start.position;
	}

	public matti.solid.Point3D end() {
		return end.position;
	}

	public void setSelected(boolean a0) {
		this.selected = a0;
	}

	public void setLineColor(Object a0) {
		this.lineColor = a0;
	}
}
