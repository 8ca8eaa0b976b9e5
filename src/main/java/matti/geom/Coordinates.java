package matti.geom;

/** A point under the name the marked points of the congruence graph take one by. */
public class Coordinates extends matti.geom.Point {
}
