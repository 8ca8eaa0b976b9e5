package matti.gui.shape;

public class Grid {
}
