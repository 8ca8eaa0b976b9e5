package matti.a;

import matti.geom.Point;

/** Hears the pointer entering, moving over and leaving a drag scene's shapes. */
public interface HoverListener {
    void mouseEntered(Shape shape, Point p);

    void mouseExited(Shape shape, Point p);

    void mouseMoved(Shape shape, Point p);
}
