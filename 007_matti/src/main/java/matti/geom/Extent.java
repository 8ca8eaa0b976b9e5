package matti.geom;

public class Extent {
}
