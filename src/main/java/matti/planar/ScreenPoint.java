/*
 * An integer screen position; matches compares both coordinates, and offset returns a new shifted
 * point, leaving this one unchanged.
 */
package matti.planar;

public class ScreenPoint {
	public int x;
	public int y;

	public ScreenPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public ScreenPoint() {
	}

	public boolean matches(matti.planar.ScreenPoint other) {
		return x == other.x && y == other.y;
	}

	public matti.planar.ScreenPoint offset(matti.planar.ScreenPoint delta) {
		return new matti.planar.ScreenPoint(x + delta.x, y + delta.y);
	}
}
