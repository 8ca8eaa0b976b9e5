/*
 * matti.geom.Point2 under this package's name, adding nothing of its own.
 */
package matti.d;

public class Point2 extends matti.geom.Point2 {
}
