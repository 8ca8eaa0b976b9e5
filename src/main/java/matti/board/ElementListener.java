/*
 * Declares no methods, so implementing it only marks a type.
 */
package matti.board;

public interface ElementListener {
}
