/*
 * Interface with no methods, so implementing it adds no callbacks.
 */
package matti.gui.control;

public interface SpinListener {
}
