/*
 * matti.geom.IntRectangle under this package's name, adding nothing of its own.
 */
package matti.d;

public class IntRectangle extends matti.geom.IntRectangle {
}
