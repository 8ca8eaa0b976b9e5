package matti.geom;

/** A pixel position: a {@link ScreenPoint} under another name. */
public class Offset extends matti.geom.ScreenPoint {
	public Offset(int a0, int a1) {
		super(a0, a1);
	}

	public Offset() {
	}

	public matti.geom.Offset shifted(int a0, int a1) {
		return new matti.geom.Offset(x + a0, y + a1);
	}

	public matti.geom.Offset moved(int a0, int a1) {
		return new matti.geom.Offset(x + a0, y + a1);
	}
}
