package matti.planar;

public class Polygon2D {
	public matti.planar.ScreenPoint[] points;
	public int count;

	public Polygon2D(matti.planar.ScreenPoint[] a0, int a1) {
		this.points = new matti.planar.ScreenPoint[a1];
		System.arraycopy(a0, 0, this.points, 0, a1);
		this.count = a1;
	}

	public Polygon2D() {
		this.points = new matti.planar.ScreenPoint[0];
	}

	public void addPoint(matti.planar.ScreenPoint a0) {
		if (count == points.length) {
			matti.planar.ScreenPoint[] grown = new matti.planar.ScreenPoint[Math.max(4, count * 2)];
			System.arraycopy(points, 0, grown, 0, count);
			points = grown;
		}
		points[count++] = a0;
	}
}
