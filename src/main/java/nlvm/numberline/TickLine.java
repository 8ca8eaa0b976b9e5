/*
 * Draws the number line axis between two points and spaces N vertical markers evenly from its left
 * end to its right end. Each marker reaches markerHeight above and below the axis. nearestMarker
 * finds the closest marker with a linear scan, so the canvas can snap segments to it.
 */
package nlvm.numberline;

import matti.geom.LineSegment;
import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Widget;

public class TickLine extends Widget {

	private LineSegment axis;

	private Marker[] markers;

	private int markerCount;

	private Color2 color = Color2.BLACK;

	public void draw(Graphics2 g) {
		g.setColor(color);
		g.drawLine(axis,2);
		for ( int i = 0; i < markerCount; ++ i ) {
			markers[i].draw(g);
		}
	}
		
	/**
	 * Distance is measured to each marker's upper end point, and on a tie the earlier marker wins.
	 * The method reads markers[0], so it needs N of at least 1.
	 */
	Marker nearestMarker(Point p) {
		Marker temp = markers[0];
		double dmin = temp.distanceTo(p);
		for ( int i = 1; i < markerCount; ++ i ) {
			double d = markers[i].distanceTo(p);
			if ( d < dmin ) {
				dmin = d;
				temp = markers[i];
			}
		}
		return temp;
	}

	TickLine(Point left, Point right, int N, double markerHeight) {
		markerCount = N;
		markers = new Marker[N];
		axis = new LineSegment(left,right);
		// The N markers cover N - 1 gaps. For example, an axis from -9.5 to 9.5 with N = 20 gives
		// dx = 19 / 19 = 1.
		double dx = axis.getLength() / (N-1);
		double x = axis.getStart().x;
		double y1 = axis.getStart().y + markerHeight; 
		double y2 = axis.getStart().y - markerHeight; 
		for ( int i = 0; i < N; ++ i) {
			Point p1 = new Point(x,y1);
			Point p2 = new Point(x,y2);
			markers[i] = new Marker(p1,p2);
			x += dx;
		}
	}
}
