package matti.world;

import matti.geom.Point2;
import matti.geom.Polygon;

/** Something placed in a world canvas by a translation. */
public interface WorldObject {
    Point2 getTransform();

    void setTransform(Point2 transform);

    Polygon getOutline();
}
