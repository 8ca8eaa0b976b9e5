package matti.space;

/** One side of a face: from a corner to the next, drawn as its face draws its outline. */
public class Edge {
	protected Face face;
	protected Vector3 first, second;

	public Edge(Face face, Vector3 first, Vector3 second) {
		this.face = face;
		this.first = first;
		this.second = second;
	}

	public matti.geom.ProjectedPoint firstPoint() {
		return face.project(first);
	}

	public double firstDepth() {
		return firstPoint().depth;
	}

	public matti.geom.ProjectedPoint secondPoint() {
		return face.project(second);
	}

	public double secondDepth() {
		return secondPoint().depth;
	}

	public void draw(matti.gui.Graphics2 g) {
		matti.geom.ProjectedPoint p = firstPoint(), q = secondPoint();
		g.setColor(face.lineColor());
		g.drawScreenLine(p.x, p.y, q.x, q.y);
	}
}
