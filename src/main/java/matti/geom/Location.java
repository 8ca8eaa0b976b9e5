/*
 * A mutable int location, where translate returns a moved copy and leaves this one unchanged.
 */
package matti.geom;

public class Location {
	public int x;
	public int y;

	public Location(matti.geom.Location a0) {
		this.x = a0.x;
		this.y = a0.y;
	}

	public Location(int a0, int a1) {
		this.x = a0;
		this.y = a1;
	}

	public Location() {
	}

	/**
	 * The result is a new Location, so this one is left unchanged.
	 */
	public matti.geom.Location translate(int a0, int a1) {
		return new matti.geom.Location(x + a0, y + a1);
	}
}
