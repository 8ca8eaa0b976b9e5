/*
 * An axis-aligned box of doubles kept as min and max bounds, built from two opposite corners or
 * from a centre with half sizes; contains counts points on an edge as inside.
 */
package matti.d;

public class DoubleBox {
	public double minX;
	public double minY;
	public double maxX;
	public double maxY;

	public DoubleBox(matti.d.DoublePoint a0, matti.d.DoublePoint a1) {
		// Taking min and max on each axis lets the corners come in any order: (3, 1) and (1, 4)
		// give x 1..3 and y 1..4.
		minX = Math.min(a0.beu, a1.beu);
		maxX = Math.max(a0.beu, a1.beu);
		minY = Math.min(a0.bev, a1.bev);
		maxY = Math.max(a0.bev, a1.bev);
	}

	public DoubleBox(matti.d.DoublePoint a0, double a1, double a2) {
		// centre and half sizes
		minX = a0.beu - a1;
		maxX = a0.beu + a1;
		minY = a0.bev - a2;
		maxY = a0.bev + a2;
	}

	public DoubleBox() {
	}

	public boolean contains(matti.d.DoublePoint a0) {
		return a0.beu >= minX && a0.beu <= maxX && a0.bev >= minY && a0.bev <= maxY;
	}
}
