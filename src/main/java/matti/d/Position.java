/*
 * matti.geom.Position under this package's name, adding nothing of its own.
 */
package matti.d;

public class Position extends matti.geom.Position {
}
