package matti.a;

/** Hears of the shape selected on a board (pieceSelected) and of the one deselected (pieceDeselected). */
public interface g {
    void pieceSelected(f shape);

    void pieceDeselected(f shape);
}
