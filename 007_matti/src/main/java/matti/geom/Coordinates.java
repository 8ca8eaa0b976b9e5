package matti.geom;

public class Coordinates {
}
