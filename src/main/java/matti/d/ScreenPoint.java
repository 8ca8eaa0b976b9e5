/*
 * matti.geom.ScreenPoint under this package's name, adding nothing of its own.
 */
package matti.d;

public class ScreenPoint extends matti.geom.ScreenPoint {
}
