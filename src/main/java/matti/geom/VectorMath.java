package matti.geom;

/** The plane geometry helpers under their other name: the bodies are in Geometry. */
public class VectorMath extends Geometry {
	/** The angle between the two directions, in [0, pi], without sign. */
	public static double angleBetween(matti.geom.Point a0, matti.geom.Point a1) {
		return angle(a0, a1);
	}
}
