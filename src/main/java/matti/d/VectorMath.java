/*
 * matti.geom.VectorMath under this package's name, adding nothing of its own.
 */
package matti.d;

public class VectorMath extends matti.geom.VectorMath {
}
