/*
 * Callbacks that EquationApplet fires when a line is set and when a release is not on a marker.
 */
package nlvm.eqnline;

import matti.geom.Point;

public interface SegmentListener
{
	public void onSegmentMoved(Point p1, Point p2);
	public void onPointClicked(Point p);
}
