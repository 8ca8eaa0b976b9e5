/*
 * Gives matti.geom.LineSegment a name in this package, adding no members.
 */
package matti.geometry;

public class LineSegment extends matti.geom.LineSegment {
}
