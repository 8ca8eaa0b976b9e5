/*
 * matti.geom.Point under this package's name, adding nothing of its own.
 */
package matti.d;

public class Point extends matti.geom.Point {
}
