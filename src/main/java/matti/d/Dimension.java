/*
 * matti.geom.Dimension under this package's name, adding nothing of its own.
 */
package matti.d;

public class Dimension extends matti.geom.Dimension {
}
