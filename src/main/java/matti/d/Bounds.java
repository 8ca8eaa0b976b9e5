/*
 * matti.geom.Bounds under this package's name, adding nothing of its own.
 */
package matti.d;

public class Bounds extends matti.geom.Bounds {
}
