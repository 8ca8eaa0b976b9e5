package matti;

public class Sprite {

    /** A sprite not yet placed on a canvas; the subclass keeps its own bounds (e.g. DragTile). */
    public Sprite() {
    }
}
