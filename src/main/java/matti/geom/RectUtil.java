/*
 * Returns the smallest Rectangle covering both inputs; a null input yields the other argument
 * itself, and two nulls yield null.
 */
package matti.geom;

public class RectUtil {
	public static matti.geom.Rectangle union(matti.geom.Rectangle a0, matti.geom.Rectangle a1) {
		if (a0 == null)
			return a1;
		if (a1 == null)
			return a0;
		double nx = Math.min(a0.x, a1.x), ny = Math.min(a0.y, a1.y);
		return matti.geom.Rectangle.sized(nx, ny, Math.max(a0.x + a0.width, a1.x + a1.width) - nx, Math.max(a0.y + a0.height, a1.y + a1.height) - ny);
	}
}
