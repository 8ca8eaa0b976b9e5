package matti.geom;

/** An outline (a shape or an image) placed at a location. */
public class PlacedOutline {
	public Object location;
	public Object outline;

	public PlacedOutline(Object a0, Object a1) {
		this.location = a0;
		this.outline = a1;
	}

	public PlacedOutline() {
	}
}
