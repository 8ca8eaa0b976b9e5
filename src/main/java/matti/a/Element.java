package matti.a;

import matti.board.Board;

/** A shape as seen from its owning board. */
public interface Element {
    Board getOwner();
}
