package matti.a.b;

/** A board shape that PieceBoard.flipOver turns over: every matti.board.Shape is one. */
public interface Flippable {
}
