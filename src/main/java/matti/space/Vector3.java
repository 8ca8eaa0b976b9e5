package matti.space;

public class Vector3 {
	public double z;
	public double x;
	public double y;

	public Vector3(double a0, double a1, double a2) {
		this.x = a0;
		this.y = a1;
		this.z = a2;
	}

	public Vector3() {
	}

	public matti.space.Point3D point() {
		return new matti.space.Point3D(x, y, z);
	}

	public double distance(matti.space.Vector3 a0) {
		return Math.sqrt((x - a0.x) * (x - a0.x) + (y - a0.y) * (y - a0.y) + (z - a0.z) * (z - a0.z));
	}

	public matti.space.Vector3 minus(matti.space.Vector3 a0) {
		return new matti.space.Vector3(x - a0.x, y - a0.y, z - a0.z);
	}

	public matti.space.Vector3 plus(matti.space.Vector3 a0) {
		return new matti.space.Vector3(x + a0.x, y + a0.y, z + a0.z);
	}

	public matti.space.Vector3 normalized() {
		double len = Math.sqrt(x * x + y * y + z * z);
		return len == 0 ? new matti.space.Vector3(0, 0, 0) : new matti.space.Vector3(x / len, y / len, z / len);
	}

	public double length() {
		return Math.sqrt(x * x + y * y + z * z);
	}

	public matti.space.Vector3 times(double a0) {
		return new matti.space.Vector3(x * a0, y * a0, z * a0);
	}

	/** A vertex is its own position. */
	public matti.space.Vector3 getPosition() {
		return this;
	}
}
