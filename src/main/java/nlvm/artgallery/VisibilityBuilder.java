/*
 * Computes the region of the gallery visible from one wall vertex, the origin, by walking the
 * walls in loop order from the wall starting there round to the wall ending there. A wall in plain
 * view is sampled along its length. At a corner that blocks the view, a ray from the origin past
 * the corner finds where the view lands on a farther wall. Rays and walls are sampled in steps of
 * one pixel in world units, and each buildRoom call sets the working fields anew.
 */
package nlvm.artgallery;

import java.util.Enumeration;

import matti.geom.Point;
import matti.gui.shapes.SegmentShape;
import matti.util.ObjectList;

class VisibilityBuilder {

	private GalleryCanvas canvas;
	private double tolerance, fourPiInverse;
	private WallList walls;
	private Room currentRoom;
	private Point origin;
	private SegmentShape currentEdge,startEdge;

	/**
	 * Returns null when no wall starts near the point. The walk ends on startEdge, the wall that
	 * ends at the origin.
	 */
	public Room buildRoom(Point where) {
		currentEdge = findEdgeNear(where);
		if (currentEdge == null) return null;
		startEdge = walls.previousWall(currentEdge);
		origin = currentEdge.getStart();
		currentRoom = new Room(canvas);
		currentRoom.addPoint(origin);

		while (currentEdge != startEdge)
			if (nextEdge(currentEdge) == startEdge) {
				currentEdge = nextEdge(currentEdge);
				currentRoom.addPoint(currentEdge.getStart());
			} else if (isStraight()) {
				currentEdge = nextEdge(currentEdge);
				traceFrom(0.0);
			} else
				traceWall();
		return currentRoom;
	}

	// follows the ray from the origin past the current corner until it hits another wall
	void traceWall() {
		currentRoom.addPoint(currentEdge.getEnd());
		SegmentShape r = new SegmentShape(origin,currentEdge.getEnd());
		double  rPar = r.length() + 0.5 * tolerance;
		SegmentShape     nEdge = nextEdge(currentEdge);
		if (!walls.contains(r.pointAt(rPar))) {
			// Past the corner the ray leaves the gallery: the corner hides nothing, and the next
			// wall is seen from its start.
			currentEdge = nEdge;
			traceFrom(0.0);
			return;
		}
		// Steps along the ray by half a tolerance; the loop is left only once a candidate wall has
		// a sample within tolerance of the ray point.
		while (true) {
			Point end = r.pointAt(rPar);
			SegmentShape cand = findCandidate(end,nEdge);
			if (cand != null)
				for (double pPar = 0.0;pPar < cand.length();pPar += 0.5 * tolerance)
					if (end.distance(cand.pointAt(pPar)) <= tolerance) {
						currentEdge = cand;
						if (currentEdge != startEdge)
							traceFrom(pPar);
						return;
					}
			rPar += 0.5 * tolerance;
		}
	}

	/**
	 * Pick distance is eight tolerances; the first qualifying wall in list order wins.
	 */
	private final SegmentShape findEdgeNear(Point p) {
		for (Enumeration e = walls.enumerate(); e.hasMoreElements();) {
			SegmentShape w = (SegmentShape)e.nextElement();
			if (w.getStart().distance(p) < 8.0 * tolerance)
				return w;
		}
		return null;
	}

	// walls from the one after the start edge up to and including the given one
	private final ObjectList edgesUntil(SegmentShape to) {
		ObjectList result = new ObjectList();
		SegmentShape    next = nextEdge(startEdge);
		while (true) {
			result.add(next);
			if (next == to)
				return result;
			next = nextEdge(next);
		}
	}

	Point nearestVertex(Point p) {
		SegmentShape w = findEdgeNear(p);
		if (w != null)
			return w.getStart();
		else
			return null;
	}

	private final SegmentShape nextEdge(SegmentShape e) {
		return walls.nextWall(e);
	}

	// true if the next wall continues in the direction of the ray from the origin
	boolean isStraight() {
		// Worked example: origin (0,0), corner (2,0); a next wall heading along +x gives v2 =
		// (2+t,0), parallel to v1, so true; one heading along +y gives (2,t), off that line, so
		// false.
		Point v1 = currentEdge.getEnd().minus(origin);
		Point v2 = v1.plus(nextEdge(currentEdge).pointAt(tolerance).minus(nextEdge(currentEdge).pointAt(0.0)));
		double v2L = v2.length();
		Point v1Dir = v1.times(v1.dot(v2)).normalize().scale(v2L);
		return(v1Dir.distance(v2) < 1.0e-4);
	}

	private final SegmentShape findCandidate(Point p,SegmentShape nEdge) {
		ObjectList exclude = edgesUntil(nEdge);
		for (Enumeration en = walls.enumerate();en.hasMoreElements();) {
			SegmentShape w = (SegmentShape)en.nextElement();
			boolean ok = true;
			for (Enumeration ee = exclude.enumerate();ee.hasMoreElements() && ok;)
				ok = (w != ee.nextElement());
			if (ok && w.isNear(p,tolerance))
				return w;
		}
		return null;
	}

	/**
	 * Among walls outside the walked stretch whose start lies within tolerance of the sight line
	 * ep, returns the one whose start is nearest the origin, which is the first vertex blocking
	 * that line.
	 */
	private final SegmentShape closestEdge(SegmentShape ep,SegmentShape nEdge) {
		ObjectList exclude = edgesUntil(nEdge);
		ObjectList candidates = new ObjectList();
		for (Enumeration en = walls.enumerate();en.hasMoreElements();) {
			SegmentShape w = (SegmentShape)en.nextElement();
			boolean ok = true;
			for (Enumeration ee = exclude.enumerate();ee.hasMoreElements() && ok;)
				ok = (w != ee.nextElement());
			if (ok && ep.isNear(w.getStart(),tolerance))
				candidates.addElement(w);
		}
		if (candidates.size() == 0) return null;
		SegmentShape     closest = (SegmentShape)candidates.firstElement();
		double cPar = closest.getStart().distance(origin);
		for (int i = 1;i < candidates.size();i++) {
			SegmentShape   w = (SegmentShape)candidates.elementAt(i);
			double wPar = w.getStart().distance(origin);
			if (wPar < cPar) {
				closest = w;
				cPar = wPar;
			}
		}
		return closest;
	}

	/**
	 * Adds the point at distance p along the current wall, then samples further along it. When the
	 * sight line to a sample passes another wall's start, the view jumps there and tracing
	 * restarts on that wall. With no jump it returns, and buildRoom takes the next step.
	 */
	void traceFrom(double p) {
		currentRoom.addPoint(currentEdge.pointAt(p));
		double lp = currentEdge.length();
		nextEdge(startEdge);
		for (double pParort = p + tolerance; pParort <= lp; pParort += tolerance) {
			SegmentShape testSeg = new SegmentShape(origin,currentEdge.pointAt(pParort));
			SegmentShape  e = closestEdge(testSeg,nextEdge(currentEdge));
			if (e != null) {
				currentRoom.addPoint(currentEdge.pointAt(pParort));
				currentEdge = e;
				currentRoom.addPoint(currentEdge.getStart());
				if (currentEdge == startEdge)
					return;
				traceFrom(0.0);
				return;
			}
		}
	}

	VisibilityBuilder(GalleryCanvas c,WallList w) {
		canvas = c;
		tolerance  = c.pixelSize();
		fourPiInverse = 0.25/Math.PI;
		walls = w;
	}
}
