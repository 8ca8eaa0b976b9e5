/*
 * A point carrying a public marked flag, false on creation, built through any of the Point
 * constructors.
 */
package nlvm.congraph;

import matti.geom.Coordinates;
import matti.geom.Point;

public class MarkedPoint extends Point {

	public boolean marked = false;

	public MarkedPoint() {
		super();
	}

	public MarkedPoint(double x, double y) {
		super(x, y);
	}

	public MarkedPoint(Point p) {
		super(p);
	}

	public MarkedPoint(Coordinates p) {
		super(p);
	}
}
