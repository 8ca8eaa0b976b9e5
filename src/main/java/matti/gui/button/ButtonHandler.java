/*
 * An empty marker interface that declares no methods.
 */
package matti.gui.button;

public interface ButtonHandler {
}
