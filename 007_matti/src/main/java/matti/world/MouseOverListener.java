package matti.world;

import matti.geom.Point2;

public interface MouseOverListener {
    void mouseEntered(Transformable shape, Point2 p);
    void mouseExited(Transformable shape, Point2 p);
    void mouseMoved(Transformable shape, Point2 p);
}
