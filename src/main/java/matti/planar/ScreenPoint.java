package matti.planar;

public class ScreenPoint {
	public int x;
	public int y;

	public ScreenPoint(int a0, int a1) {
		this.x = a0;
		this.y = a1;
	}

	public ScreenPoint() {
	}

	public boolean matches(matti.planar.ScreenPoint a0) {
		return x == a0.x && y == a0.y;
	}

	public matti.planar.ScreenPoint offset(matti.planar.ScreenPoint a0) {
		return new matti.planar.ScreenPoint(x + a0.x, y + a0.y);
	}
}
