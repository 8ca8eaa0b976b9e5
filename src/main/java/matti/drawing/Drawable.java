/*
 * An interface for things that report their position as an IntPoint.
 */
package matti.drawing;

public interface Drawable {
    matti.geom.IntPoint getPosition();
}
