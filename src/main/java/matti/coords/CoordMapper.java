package matti.coords;

/**
 * Maps a canvas's pixels to world coordinates and back. The canvas's centre is the middle of the
 * range, y grows upward, and the canvas's longer side spans the range (setRange); the shorter side
 * spans as much of it as its length gives, so a shape keeps its proportions. A board 500 wide with
 * the range -300..300 maps its centre to (0, 0) and its right edge to x = 300.
 */
public class CoordMapper {
	private matti.gui.Canvas2 canvas;

	private double min = -1.0, max = 1.0;

	public CoordMapper(matti.gui.Canvas2 a0) {
		canvas = a0;
	}

	public CoordMapper() {
	}

	public void setRange(double a0, double a1) {
		min = a0;
		max = a1;
	}

	/** World units per pixel. */
	private double scale() {
		return (max - min) / Math.max(canvas.getWidth(), canvas.getHeight());
	}

	public matti.geom.Point mapPoint(matti.geom.IntPoint a0) {
		double mid = (min + max) / 2;
		return new matti.geom.Point(mid + (a0.x - canvas.getWidth() / 2.0) * scale(),
				mid - (a0.y - canvas.getHeight() / 2.0) * scale());
	}

	public matti.geom.IntPoint toBoardPoint(matti.geom.Point a0) {
		double mid = (min + max) / 2;
		return new matti.geom.IntPoint((int) Math.round(canvas.getWidth() / 2.0 + (a0.x - mid) / scale()),
				(int) Math.round(canvas.getHeight() / 2.0 - (a0.y - mid) / scale()));
	}
}
