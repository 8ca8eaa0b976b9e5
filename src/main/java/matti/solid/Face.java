/*
 * A flat face of a solid, holding its corners and sides in arrays; SolidFactory fills them so that
 * side i runs from corner i to the next. contains and depth read only what a view last stored on
 * the corners, so they answer for the latest drawing.
 */
package matti.solid;

public class Face {
	public matti.solid.Vertex[] vertices;
	public matti.solid.Edge[] edges;
	public boolean transparent;
	public Object fillColor;

	public Face(matti.solid.Vertex[] corners, matti.solid.Edge[] sides) {
		this.vertices = corners;
		this.edges = sides;
	}

	public Face() {
	}

	public int vertexCount() {
		return vertices.length;
	}

	public matti.solid.Vertex vertex(int index) {
		return vertices[index];
	}

	public matti.solid.Edge edge(int index) {
		return edges[index];
	}

	public boolean contains(matti.geom.Point2D point) {
		// the face as last drawn covers the pixel
		boolean in = false;
		// This is an even-odd test along the pixel's row: each side that straddles the row and
		// crosses it to the right of the pixel flips in, so a point inside a convex face crosses
		// once.
		for (int i = 0, j = vertices.length - 1; i < vertices.length; j = i++) {
			matti.solid.Vertex p = vertices[i], q = vertices[j];
			// The straddle check runs first, so the division only happens when the two screenY
			// values differ.
			if ((p.screenY > point.y) != (q.screenY > point.y) && point.x < (q.screenX - p.screenX) * (point.y - p.screenY) / (q.screenY - p.screenY) + p.screenX)
				in = !in;
		}
		return in;
	}

	/** The mean depth of the corners as the view last turned them (greater is farther). */
	public double depth() {
		double s = 0;
		for (int i = 0; i < vertices.length; i++)
			s += vertices[i].viewPosition == null ? 0 : vertices[i].viewPosition.z;
		// An empty face has depth 0, and a corner that has not been placed counts as 0.
		return vertices.length == 0 ? 0 : s / vertices.length;
	}

	public int edgeCount() {
		return edges.length;
	}

	public void setTransparent(boolean transparent) {
		this.transparent = transparent;
	}

	public void setFillColor(Object color) {
		this.fillColor = color;
	}
}
