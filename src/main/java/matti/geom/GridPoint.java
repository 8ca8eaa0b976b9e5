/*
 * An integer grid position; add returns a new point and leaves both operands unchanged.
 */
package matti.geom;

public class GridPoint {
	public int x;
	public int y;

	public GridPoint(int a0, int a1) {
		this.x = a0;
		this.y = a1;
	}

	public GridPoint() {
	}

	public matti.geom.GridPoint add(matti.geom.GridPoint a0) {
		return new matti.geom.GridPoint(x + a0.x, y + a0.y);
	}
}
