package matti.gui.shape;

public class Dot {
}
