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

	public double distance(matti.solid.Vertex a0) {
		throw new UnsupportedOperationException("not written yet");
	}
}
