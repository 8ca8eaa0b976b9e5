package matti.geom;

public class VectorMath {
	public static matti.geom.Point rotate(matti.geom.Point a0, double a1) {
		return new matti.geom.Point(a0.x * Math.cos(a1) - a0.y * Math.sin(a1), a0.x * Math.sin(a1) + a0.y * Math.cos(a1));
	}

	public static double angleBetween(matti.geom.Point a0, matti.geom.Point a1) {
		// angle from the first direction to the second, in (-pi, pi]
		double a = Math.atan2(a1.y, a1.x) - Math.atan2(a0.y, a0.x);
		while (a > Math.PI)
			a -= 2 * Math.PI;
		while (a <= -Math.PI)
			a += 2 * Math.PI;
		return a;
	}

	public static matti.geom.Point centroid(matti.geom.Point[] a0, int a1) {
		double sx = 0, sy = 0;
		for (int i = 0; i < a1; i++) {
			sx += a0[i].x;
			sy += a0[i].y;
		}
		return new matti.geom.Point(sx / a1, sy / a1);
	}
}
