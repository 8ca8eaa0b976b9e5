/*
 * matti.geom.Dimension2 under this package's name, adding nothing of its own.
 */
package matti.d;

public class Dimension2 extends matti.geom.Dimension2 {
}
