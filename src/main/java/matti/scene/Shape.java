/*
 * An empty marker interface in the scene package, declaring no methods.
 */
package matti.scene;

public interface Shape {
}
