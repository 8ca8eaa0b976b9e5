package matti.geom;

/** The pixels a polygon covers on the screen: its outline with each corner taken to the screen. */
public class ScreenRegion extends matti.geom.IntPolygon {
	public ScreenRegion(matti.geom.IntPolygon a0) {
		super(a0.points, a0.count);
	}
}
