/*
 * matti.geom.IntPoint under this package's name, adding nothing of its own.
 */
package matti.d;

public class IntPoint extends matti.geom.IntPoint {
}
