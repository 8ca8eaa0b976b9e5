package matti.geom;

/** The board's coordinate system: where its origin lies. */
public class Viewport {
	public int originX;
	public int originY;

	public void setOrigin(int a0, int a1) {
		this.originX = a0;
		this.originY = a1;
	}

	public matti.geom.IntPoint getOrigin() {
		return new matti.geom.IntPoint(originX, originY);
	}
}
