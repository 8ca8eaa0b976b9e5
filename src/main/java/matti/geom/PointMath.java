/*
 * A static form of Point.rotate that turns a0 by a1 radians counterclockwise in a y-up frame.
 */
package matti.geom;

public class PointMath {
	public static matti.geom.Point rotate(matti.geom.Point a0, double a1) {
		return new matti.geom.Point(a0.x * Math.cos(a1) - a0.y * Math.sin(a1), a0.x * Math.sin(a1) + a0.y * Math.cos(a1));
	}
}
