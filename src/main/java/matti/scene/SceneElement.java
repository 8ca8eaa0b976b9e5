/*
 * A marker with no methods; ElementGroup.addElement casts each implementation to a board shape.
 */
package matti.scene;

public interface SceneElement {
}
