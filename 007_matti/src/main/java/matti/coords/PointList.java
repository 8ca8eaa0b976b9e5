package matti.coords;

public class PointList {
	public java.util.Vector points = new java.util.Vector();

	public void addElement(matti.geom.IntPoint a0) {
		points.addElement(a0);
	}
}
