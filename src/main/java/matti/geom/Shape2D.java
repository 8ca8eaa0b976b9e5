package matti.geom;

/** A shape in whole pixels (a Rect is one): each kind says where it is and how it grows. */
public abstract class Shape2D {
	public abstract matti.geom.Shape2D grow(int a0, int a1);

	public abstract matti.geom.IntPoint getCenter();

	public abstract matti.geom.IntPoint getLocation();
}
