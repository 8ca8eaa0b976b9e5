/*
 * Static dot product of two Vector3: (1,2,3)·(4,5,6) = 32.
 */
package matti.space;

public class VectorMath {
	public static double dot(matti.space.Vector3 u, matti.space.Vector3 v) {
		return u.x * v.x + u.y * v.y + u.z * v.z;
	}
}
