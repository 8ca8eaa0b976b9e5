package matti.geom;

public class ScreenPoint {
	public int x;
	public int y;

	public ScreenPoint(int a0, int a1) {
		this.x = a0;
		this.y = a1;
	}

	public ScreenPoint(matti.geom.ScreenPoint a0) {
		this.x = a0.x;
		this.y = a0.y;
	}

	public ScreenPoint() {
	}

	public matti.geom.ScreenPoint minus(int a0, int a1) {
		return new matti.geom.ScreenPoint(x - a0, y - a1);
	}

	public matti.geom.ScreenPoint shifted(int a0, int a1) {
		return new matti.geom.ScreenPoint(x + a0, y + a1);
	}

	public matti.geom.ScreenPoint offset(int a0, int a1) {
		return new matti.geom.ScreenPoint(x + a0, y + a1);
	}
}
