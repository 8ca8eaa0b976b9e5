/*
 * matti.geom.Offset under this package's name, adding nothing of its own.
 */
package matti.d;

public class Offset extends matti.geom.Offset {
}
