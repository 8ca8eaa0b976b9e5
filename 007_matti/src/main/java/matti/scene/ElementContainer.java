package matti.scene;

public class ElementContainer {
}
