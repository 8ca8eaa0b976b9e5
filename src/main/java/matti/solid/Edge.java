/*
 * Joins two Vertex objects that faces may share, reading through them instead of copying: start()
 * and end() give model positions, and viewStart() and viewEnd() give what a view last stored,
 * which is null before any placing.
 */
package matti.solid;

public class Edge {
	public matti.solid.Vertex start;
	public matti.solid.Vertex end;
	public boolean selected;
	public Object lineColor;

	public Edge(matti.solid.Vertex from, matti.solid.Vertex to) {
		this.start = from;
		this.end = to;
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

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setLineColor(Object color) {
		this.lineColor = color;
	}
}
