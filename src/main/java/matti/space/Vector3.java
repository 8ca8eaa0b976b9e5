/*
 * A model-space vector whose arithmetic returns new vectors and leaves this one unchanged; point
 * copies it into a Point3D, and distance works as Point3D's.
 */
package matti.space;

public class Vector3 {
	public double z;
	public double x;
	public double y;

	public Vector3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector3() {
	}

	public matti.space.Point3D point() {
		return new matti.space.Point3D(x, y, z);
	}

	public double distance(matti.space.Vector3 other) {
		return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
	}

	public matti.space.Vector3 minus(matti.space.Vector3 other) {
		return new matti.space.Vector3(x - other.x, y - other.y, z - other.z);
	}

	public matti.space.Vector3 plus(matti.space.Vector3 other) {
		return new matti.space.Vector3(x + other.x, y + other.y, z + other.z);
	}

	public matti.space.Vector3 normalized() {
		double len = Math.sqrt(x * x + y * y + z * z);
		// A zero-length vector gives a new zero vector instead of dividing by zero into NaN; (3,
		// 0, 4) has length 5 and gives (0.6, 0, 0.8).
		return len == 0 ? new matti.space.Vector3(0, 0, 0) : new matti.space.Vector3(x / len, y / len, z / len);
	}

	public double length() {
		return Math.sqrt(x * x + y * y + z * z);
	}

	public matti.space.Vector3 times(double factor) {
		return new matti.space.Vector3(x * factor, y * factor, z * factor);
	}

	/** A vertex is its own position. */
	public matti.space.Vector3 getPosition() {
		// The same object, not a copy: changing the result moves this vertex.
		return this;
	}
}
