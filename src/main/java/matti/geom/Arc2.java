package matti.geom;

/**
 * An arc's box: the part of the ellipse fitted in the box (top left corner, width, height) that a
 * drawArc's angles choose. center and radius are those of the box's circle across its width.
 */
public class Arc2 {
	public matti.geom.Point2 center;
	public int radius;
	public int x, y, width, height;

	public Arc2(matti.geom.Point2 corner, int width, int height) {
		this.x = corner.x;
		this.y = corner.y;
		this.width = width;
		this.height = height;
		this.center = new matti.geom.Point2(corner.x + width / 2, corner.y + height / 2);
		this.radius = width / 2;
	}

	public Arc2() {
	}
}
