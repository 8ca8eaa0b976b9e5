/*
 * Inherits angleBetween, the unsigned angle in [0, pi], from matti.geom.VectorMath.
 */
package matti.geometry;

public class VectorMath extends matti.geom.VectorMath {
}
