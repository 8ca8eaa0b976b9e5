/*
 * Callback that receives a segment's two endpoints after the segment moves.
 */
package nlvm.eqnline;

import matti.geom.Point;

public interface PointsListener {
    public void notifySegmentMoved(Point p1, Point p2);
    }
