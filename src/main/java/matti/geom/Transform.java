package matti.geom;

public class Transform extends matti.geom.Point {
	/** Where the transform takes (0, 0); as a point the transform is this place (x, y). */
	protected matti.geom.Point origin = new matti.geom.Point(0.0, 0.0);

	public Transform() {
	}

	public Transform(matti.geom.Point origin) {
		super(origin.x, origin.y);
		this.origin = origin;
	}

	public static matti.geom.IntPoint rotate(matti.geom.IntPoint a0, double a1) {
		return new matti.geom.IntPoint((int) Math.round(a0.x * Math.cos(a1) - a0.y * Math.sin(a1)), (int) Math.round(a0.x * Math.sin(a1) + a0.y * Math.cos(a1)));
	}

	/** The point moved by the origin. */
	public matti.geom.Point apply(matti.geom.Point a0) {
		return new matti.geom.Point(a0.x + origin.x, a0.y + origin.y);
	}

	/** The transformed pixel (x, y), as an int point. */
	public matti.geom.IntPoint apply(int a0, int a1) {
		return new matti.geom.IntPoint(apply(new matti.geom.Point(a0, a1)));
	}

	public matti.geom.IntPoint transform(int a0, int a1) {
		return apply(a0, a1);
	}

	/** The transform with its offset scaled across and up. */
	public matti.geom.Transform scaled(double a0, double a1) {
		return new matti.geom.Transform(new matti.geom.Point(origin.x * a0, origin.y * a1));
	}

	public matti.geom.Point getOrigin() {
		return origin;
	}

	public matti.geom.Point getOffset() {
		return getOrigin();
	}

	public matti.geom.Point getPosition() {
		return getOrigin();
	}
}
