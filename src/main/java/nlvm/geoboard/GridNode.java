/*
 * Pairs a grid dot's pixel position with an optional integer lattice anchor; getAnchor returns
 * null when there is none, and otherwise a new Point.
 */
package nlvm.geoboard;

import matti.geom.IntPoint;
import matti.geom.Point;

public class GridNode {

    IntPoint position, anchor;

    public Point getAnchor() {
        if (anchor == null)
            return null;

        return new Point(anchor);
    }

    public GridNode(IntPoint place) {
        position = place;
    }

    public GridNode(IntPoint place, IntPoint a) {
        position = place;
        anchor = a;
    }
}
