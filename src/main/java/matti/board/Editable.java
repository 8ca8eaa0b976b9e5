/*
 * Lets callers add polygon shapes one by one and clear them all.
 */
package matti.board;

public interface Editable {
    void addItem(PolygonShape polygonShape);

    void clearShapes();
}
