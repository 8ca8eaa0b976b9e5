package matti.geom;

public class ScreenPoint extends matti.geom.IntPoint {
	public ScreenPoint(int a0, int a1) {
		super(a0, a1);
	}

	public ScreenPoint(matti.geom.ScreenPoint a0) {
		super(a0.x, a0.y);
	}

	public ScreenPoint() {
	}

	/** The x offset, read as a width. */
	public int getWidth() {
		return x;
	}

	/** The y offset, read as a height. */
	public int getHeight() {
		return y;
	}

	public void set(matti.geom.ScreenPoint a0) {
		this.x = a0.x;
		this.y = a0.y;
	}

	/** Moves this point and returns it, still a screen point: a circle made round it is drawn in pixels. */
	public matti.geom.ScreenPoint translate(int a0, int a1) {
		super.translate(a0, a1);
		return this;
	}

	/** This point with both coordinates multiplied by the factor. */
	public matti.geom.ScreenPoint scale(int a0) {
		return new matti.geom.ScreenPoint(x * a0, y * a0);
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
