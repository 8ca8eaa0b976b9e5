/*
 * matti.geom.Polygon under this package's name, adding nothing of its own.
 */
package matti.d;

public class Polygon extends matti.geom.Polygon {
}
