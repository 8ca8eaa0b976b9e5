package matti.geom;

public class Box2 {
}
