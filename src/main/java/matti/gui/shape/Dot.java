package matti.gui.shape;

import matti.geom.RealPoint;

/** A filled round dot of a given radius at a point of a graph. */
public class Dot extends matti.board.Shape {
    protected RealPoint center;
    protected double radius;

    public Dot(RealPoint center, double radius) {
        this.center = center;
        this.radius = radius;
    }
}
