package matti.a;

import matti.gui.PaletteColor;

/** A piece on a board: a shape that takes a colour and that a board hit-tests. */
public interface BoardPiece extends matti.shape.Shape {
    void setPieceColor(PaletteColor color);

    /** True if the point (in world units) is on the shape; a board hit-tests widget shapes by it. */
    default boolean contains(matti.d.DoublePoint p) {
        return false;
    }
}
