package matti.gui.shape;

import matti.gui.Scene;

/** The coordinate grid drawn on a graph scene. */
public class Grid extends matti.board.Shape {
    protected Scene scene;

    public Grid(Scene scene) {
        this.scene = scene;
    }
}
