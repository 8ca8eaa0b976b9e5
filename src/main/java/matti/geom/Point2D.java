package matti.geom;

public class Point2D {
	public int x;
	public int y;

	public Point2D(int a0, int a1) {
		this.x = a0;
		this.y = a1;
	}

	public Point2D() {
	}

	/** The distance in pixels to where the vertex was last drawn. */
	public double distance(matti.solid.Vertex a0) {
		return Math.hypot(x - a0.screenX, y - a0.screenY);
	}
}
