/*
 * Keeps the gallery walls as a cyclic list in which, as the canvas builds it, each wall's end is
 * the same Point object as the next wall's start. It supplies loop navigation, drawing in one
 * colour, hit tests near walls and vertices, a crossing test for rejecting drags, and an inside
 * test over the wall outline.
 */
package nlvm.artgallery;

import java.util.Enumeration;

import matti.geom.Geometry;
import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.shapes.SegmentShape;
import matti.util.ObjectList;

public class WallList extends ObjectList {

	private Color2 color = Color2.LINE;

	void draw(Graphics2 g) {
		Enumeration e = enumerate();
		while (e.hasMoreElements()) {
			SegmentShape w = (SegmentShape)e.nextElement();
			w.setColor(color);
			w.draw(g);
		}
	}

	/**
	 * Wraps round: the wall after the last one is the first.
	 */
	SegmentShape nextWall(SegmentShape from) {
		int i = indexOf(from);
		Object o;
		i++;
		if (i == size())
			o = firstElement();
		else
			o = elementAt(i);
		return (SegmentShape)o;
	}

	SegmentShape previousWall(SegmentShape from) {
		int i = indexOf(from);
		if (i != 0) return (SegmentShape)elementAt(i-1);
		else return (SegmentShape)lastElement();
	}

	// false for the same wall or for two walls that meet end to start
	private final boolean intersects(SegmentShape newEdge,SegmentShape oldEdge) {
		if (oldEdge == newEdge) return false;
		if (oldEdge.getEnd() == newEdge.getStart()) return false;
		return newEdge.getEnd() != oldEdge.getStart();
	}

	/**
	 * Tests every ordered pair, so each pair is checked twice; adjacent walls are skipped, since
	 * they always touch at their shared joint.
	 */
	boolean crossesAny() {
		for (Enumeration e1 = enumerate(); e1.hasMoreElements();) {
			SegmentShape oldEdge = (SegmentShape)e1.nextElement();
			for (Enumeration e2 = enumerate(); e2.hasMoreElements();) {
				SegmentShape newEdge = (SegmentShape)e2.nextElement();
				if ((intersects(newEdge,oldEdge) && Geometry.intersection(newEdge,oldEdge)!=null))
					return true;
			}
		}
		return false;
	}

	// true if p lies inside the loop of walls
	boolean contains(Point p) {
		// Traces each wall's start in list order; closePath supplies the last wall, which ends
		// back at the first start.
		java.awt.geom.Path2D.Double loop = new java.awt.geom.Path2D.Double();
		for (Enumeration e = enumerate(); e.hasMoreElements();) {
			Point s = ((SegmentShape)e.nextElement()).getStart();
			if (loop.getCurrentPoint() == null)
				loop.moveTo(s.x,s.y);
			else
				loop.lineTo(s.x,s.y);
		}
		loop.closePath();
		return loop.contains(p.x,p.y);
	}

	boolean isNear(Point p,double tol) {
		for (Enumeration e1 = enumerate();e1.hasMoreElements();) {
			SegmentShape w = (SegmentShape)e1.nextElement();
			if (w.isNear(p,tol)) return true;
		}
		return false;
	}

	/**
	 * Returns the first wall start within tol in list order, not necessarily the closest.
	 */
	Point nearestPoint(Point p,double tol) {
		for (Enumeration e1 = enumerate();e1.hasMoreElements();) {
			SegmentShape w = (SegmentShape)e1.nextElement();
			if (w.getStart().distance(p) < tol)
					return w.getStart();
		}
		return null;
	}
}
