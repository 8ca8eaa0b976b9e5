/*
 * matti.geom.Segment under this package's name, adding nothing of its own.
 */
package matti.d;

public class Segment extends matti.geom.Segment {
}
