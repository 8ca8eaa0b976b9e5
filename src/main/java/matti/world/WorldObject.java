package matti.world;

import matti.geom.Point;
import matti.geom.Polygon;

/** Something placed in a world canvas by a translation. */
public interface WorldObject {
    /** Where the object is placed: its local (0, 0) lands here. */
    matti.geom.Transform getTransform();

    void setTransform(Point transform);

    Polygon getOutline();
}
