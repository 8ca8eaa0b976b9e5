/*
 * Declares no methods, so implementing it adds no obligations.
 */
package matti.gui.input;

public interface KeyFocusListener {
}
