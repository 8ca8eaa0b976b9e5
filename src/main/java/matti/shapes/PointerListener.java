package matti.shapes;

import matti.geom.Point;

/** Hears the pointer entering, moving over and leaving a shape canvas's shapes. */
public interface PointerListener {
    void mouseEntered(Shape shape, Point p);

    void mouseExited(Shape shape, Point p);

    void mouseMoved(Shape shape, Point p);
}
