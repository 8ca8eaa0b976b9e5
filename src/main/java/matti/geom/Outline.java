package matti.geom;

public class Outline {
	/** The corners of the outline, in the pixels of what it is the shape of. */
	public matti.geom.IntPolygon polygon;

	/** The outline of the rectangle a0 (a box-shaped button). */
	public Outline(matti.geom.Rect a0) {
		polygon = new matti.geom.IntPolygon(new int[] { a0.x, a0.x + a0.width, a0.x + a0.width, a0.x },
				new int[] { a0.y, a0.y, a0.y + a0.height, a0.y + a0.height }, 4);
	}

	public Outline() {
	}
}
