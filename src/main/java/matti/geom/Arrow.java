/*
 * A position point paired with an integer length, both public fields.
 */
package matti.geom;

public class Arrow {
	public matti.geom.Point2 position;
	public int length;

	public Arrow(matti.geom.Point2 a0, int a1) {
		this.position = a0;
		this.length = a1;
	}

	public Arrow() {
	}
}
