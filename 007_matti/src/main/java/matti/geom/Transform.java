package matti.geom;

public class Transform {
	public static matti.geom.IntPoint rotate(matti.geom.IntPoint a0, double a1) {
		return new matti.geom.IntPoint((int) Math.round(a0.x * Math.cos(a1) - a0.y * Math.sin(a1)), (int) Math.round(a0.x * Math.sin(a1) + a0.y * Math.cos(a1)));
	}

	public matti.geom.Point apply(matti.geom.Point a0) {
		throw new UnsupportedOperationException("not written yet");
	}
}
