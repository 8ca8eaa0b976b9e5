package matti.geom;

public class Vectors {
	/**
	 * The angle from the second direction to the first, in (-pi, pi]: its callers compare it with
	 * angles (pi/20), take its tangent and turn by twice it (Rolling Up's projection from the top).
	 */
	public static double dot(matti.geom.Point a0, matti.geom.Point a1) {
		return Geometry.angle(new Vector2D(a1.x, a1.y), new Vector2D(a0.x, a0.y));
	}

	/** The vector turned by the angle (counter-clockwise): a radius turned round the circle. */
	public static matti.geom.Point scaled(matti.geom.Point a0, double a1) {
		return rotated(a0, a1);
	}

	public static matti.geom.Point rotated(matti.geom.Point a0, double a1) {
		return new matti.geom.Point(a0.x * Math.cos(a1) - a0.y * Math.sin(a1), a0.x * Math.sin(a1) + a0.y * Math.cos(a1));
	}

	public static double angleBetween(matti.geom.Point a0, matti.geom.Point a1) {
		// the angle between the two directions, in [0, pi], without sign: its caller (Congruent
		// Triangles' snaps) takes it as a size and finds the way to turn by trial
		return Geometry.angle(a0, a1);
	}
}
