/*
 * matti.geom.Box under this package's name, adding nothing of its own.
 */
package matti.d;

public class Box extends matti.geom.Box {
}
