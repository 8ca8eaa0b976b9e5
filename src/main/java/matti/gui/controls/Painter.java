/*
 * Marker interface declaring no methods.
 */
package matti.gui.controls;

public interface Painter {
}
