package matti.geom;

/** A point of space as drawn: its pixel, and its depth behind the screen (greater is farther). */
public class ProjectedPoint {
	public int x;
	public int y;
	public double depth;

	public ProjectedPoint(int x, int y, double depth) {
		this.x = x;
		this.y = y;
		this.depth = depth;
	}

	public ProjectedPoint() {
	}
}
