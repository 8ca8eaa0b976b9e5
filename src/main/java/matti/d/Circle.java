/*
 * matti.geom.Circle under this package's name, adding nothing of its own.
 */
package matti.d;

public class Circle extends matti.geom.Circle {
}
