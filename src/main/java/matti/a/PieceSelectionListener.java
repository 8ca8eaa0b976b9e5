package matti.a;

/** Hears of the shape selected on a board (pieceSelected) and of the one deselected (pieceDeselected). */
public interface PieceSelectionListener {
    void pieceSelected(BoardPiece shape);

    void pieceDeselected(BoardPiece shape);
}
