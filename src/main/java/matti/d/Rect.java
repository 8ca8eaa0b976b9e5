/*
 * matti.geom.Rect under this package's name, adding nothing of its own.
 */
package matti.d;

public class Rect extends matti.geom.Rect {
}
