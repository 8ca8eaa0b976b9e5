package matti.d;

public class Rectangle extends matti.geom.Rectangle {
}
