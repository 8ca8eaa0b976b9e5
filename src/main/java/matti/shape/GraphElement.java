/*
 * A sub-interface of the shape package's Shape, adding no methods.
 */
package matti.shape;

public interface GraphElement extends matti.shape.Shape {
}
