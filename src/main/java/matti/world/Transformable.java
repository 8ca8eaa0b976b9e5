/*
 * An interface with no methods, used as the shape type by world listeners.
 */
package matti.world;

public interface Transformable {
}
