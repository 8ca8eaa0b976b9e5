package matti.geom;

public class ProjectedPoint {
}
