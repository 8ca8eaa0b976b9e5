/*
 * matti.geom.Geometry under this package's name, adding nothing of its own.
 */
package matti.d;

public class Geometry extends matti.geom.Geometry {
}
