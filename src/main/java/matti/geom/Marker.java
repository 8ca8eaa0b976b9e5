/*
 * Pairs an IntPoint centre with an int size; the centre object is kept without copying.
 */
package matti.geom;

public class Marker {
	public matti.geom.IntPoint center;
	public int size;

	public Marker(matti.geom.IntPoint a0, int a1) {
		this.center = a0;
		this.size = a1;
	}

	public Marker() {
	}
}
