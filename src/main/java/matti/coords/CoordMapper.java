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

	public CoordMapper(matti.gui.Canvas2 target) {
		canvas = target;
	}

	public CoordMapper() {
	}

	public void setRange(double low, double high) {
		min = low;
		max = high;
	}

	/** World units per pixel. */
	private double scale() {
		return (max - min) / Math.max(canvas.getWidth(), canvas.getHeight());
	}

	public matti.geom.Point mapPoint(matti.geom.IntPoint pixel) {
		double mid = (min + max) / 2;
		return new matti.geom.Point(mid + (pixel.x - canvas.getWidth() / 2.0) * scale(),
				mid - (pixel.y - canvas.getHeight() / 2.0) * scale());
	}

	public matti.geom.IntPoint toBoardPoint(matti.geom.Point point) {
		double mid = (min + max) / 2;
		return new matti.geom.IntPoint((int) Math.round(canvas.getWidth() / 2.0 + (point.x - mid) / scale()),
				(int) Math.round(canvas.getHeight() / 2.0 - (point.y - mid) / scale()));
	}
}
