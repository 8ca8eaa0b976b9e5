/*
 * Marks a type that is both a Transformable and a Shape.
 */
package matti.world;

public interface WorldShape extends matti.world.Transformable, matti.shape.Shape {
}
