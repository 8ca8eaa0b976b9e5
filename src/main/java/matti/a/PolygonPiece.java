package matti.a;

/** A polygon piece on a board. */
public interface PolygonPiece extends BoardPiece {
}
