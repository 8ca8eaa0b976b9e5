/*
 * matti.geom.IntPolygon under this package's name, adding nothing of its own.
 */
package matti.d;

public class IntPolygon extends matti.geom.IntPolygon {
}
