/*
 * Gives matti.geom.Point a name in this package, adding no members.
 */
package matti.geometry;

public class Point extends matti.geom.Point {
}
