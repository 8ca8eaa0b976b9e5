/*
 * Wraps one Rect, held by reference; the no-argument form leaves it null.
 */
package matti.geom;

public class Region {
	public matti.geom.Rect rect;

	public Region(matti.geom.Rect a0) {
		this.rect = a0;
	}

	public Region() {
	}
}
