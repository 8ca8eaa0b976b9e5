/*
 * Gives the board's pointer listener a name in this package, adding nothing.
 */
package matti.shapes;

public interface ShapeMouseListener extends matti.board.PointerListener {
}
