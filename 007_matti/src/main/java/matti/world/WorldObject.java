package matti.world;

import matti.geom.Point;
import matti.geom.Polygon;

/** Something placed in a world canvas by a translation. */
public interface WorldObject {
    Point getTransform();

    void setTransform(Point transform);

    Polygon getOutline();
}
