package matti.space;

public class Point3D {
	public double x;
	public double y;
	public double z;

	public Point3D(double a0, double a1, double a2) {
		this.x = a0;
		this.y = a1;
		this.z = a2;
	}

	public Point3D() {
	}

	public double distance(matti.space.Point3D a0) {
		return Math.sqrt((x - a0.x) * (x - a0.x) + (y - a0.y) * (y - a0.y) + (z - a0.z) * (z - a0.z));
	}
}
