/*
 * Declares what a drawn shape offers: hit testing by distance, its length and points along it, a
 * last point to read, set or extend, and placement.
 */
package matti.geom;

public interface Shape {
	public void copyPosition(matti.gui.widget.Label2 a0);

	public boolean isNear(matti.geom.Point a0, double a1);

	public double getLength();

	public matti.geom.Point pointAt(double a0);

	public matti.geom.Point getLastPoint();

	public void addPoint(matti.geom.Point a0);

	public void setLastPoint(matti.geom.Point a0);

	public void setPosition(matti.geom.Position a0);
}
