package matti.geom;

public class PointerEvent {
	public Object y;
	public Object x;
}
