/*
 * Adds the pointer entering, leaving and moving over a shape to the transformation callbacks.
 */
package matti.board;

import matti.geom.Point;

public interface PointerListener extends TransformationListener {
    void mouseEntered(Shape shape, Point p);
    void mouseExited(Shape shape, Point p);
    void mouseMoved(Shape shape, Point p);
}
