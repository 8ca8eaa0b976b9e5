package matti.gui;

public class Layer extends Scene {
}
