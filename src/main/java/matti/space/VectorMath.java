package matti.space;

public class VectorMath {
	public static double dot(matti.space.Vector3 a0, matti.space.Vector3 a1) {
		return a0.x * a1.x + a0.y * a1.y + a0.z * a1.z;
	}
}
