/*
 * matti.geom.PixelPoint under this package's name, adding nothing of its own.
 */
package matti.d;

public class PixelPoint extends matti.geom.PixelPoint {
}
