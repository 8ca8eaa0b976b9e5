/*
 * A model-space point with public coordinates, at the origin by the empty constructor; distance is
 * the Euclidean length between two points.
 */
package matti.space;

public class Point3D {
	public double x;
	public double y;
	public double z;

	public Point3D(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Point3D() {
	}

	public double distance(matti.space.Point3D other) {
		return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
	}
}
