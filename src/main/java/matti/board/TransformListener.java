/*
 * Adds nothing to TransformationListener: the same three callbacks under another name.
 */
package matti.board;

public interface TransformListener extends matti.board.TransformationListener {
}
