/*
 * Callbacks for the pointer entering, leaving and moving over a shape at a point.
 */
package matti.world;

import matti.geom.Point;

public interface MouseOverListener {
    void mouseEntered(Transformable shape, Point p);
    void mouseExited(Transformable shape, Point p);
    void mouseMoved(Transformable shape, Point p);
}
