/*
 * matti.geom.Size under this package's name, adding nothing of its own.
 */
package matti.d;

public class Size extends matti.geom.Size {
}
