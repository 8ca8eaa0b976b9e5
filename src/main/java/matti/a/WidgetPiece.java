package matti.a;

/** A shape that is its own widget, such as an abacus bead. */
public interface WidgetPiece extends BoardPiece {
}
