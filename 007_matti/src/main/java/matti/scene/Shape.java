package matti.scene;

public class Shape {
}
