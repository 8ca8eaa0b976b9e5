/*
 * A polygon of PixelPos corners plus a count, its array always sized to exactly that count;
 * translated builds a new polygon and leaves this one unchanged.
 */
package matti.d;

public class PixelPolygon {
	public matti.d.PixelPos[] points;
	public int count;

	public PixelPolygon(int[] a0, int[] a1, int a2) {
		this.points = new matti.d.PixelPos[a2];
		for (int i = 0; i < a2; i++)
			this.points[i] = new matti.d.PixelPos(a0[i], a1[i]);
		this.count = a2;
	}

	public PixelPolygon(matti.d.PixelPos[] a0, int a1) {
		this.points = new matti.d.PixelPos[a1];
		// System.arraycopy copies references, so the PixelPos objects stay shared with a0.
		System.arraycopy(a0, 0, this.points, 0, a1);
		this.count = a1;
	}

	public PixelPolygon() {
		// Leaves count at 0, so translated on this polygon gives an empty one.
		this.points = new matti.d.PixelPos[0];
	}

	public matti.d.PixelPolygon translated(matti.d.PixelPos a0) {
		matti.d.PixelPos[] moved = new matti.d.PixelPos[count];
		for (int i = 0; i < count; i++)
			moved[i] = new matti.d.PixelPos(points[i].x + a0.x, points[i].y + a0.y);
		return new matti.d.PixelPolygon(moved, count);
	}
}
