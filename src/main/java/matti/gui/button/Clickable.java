/*
 * This package's name for the controls Clickable, adding no methods.
 */
package matti.gui.button;

public interface Clickable extends matti.gui.controls.Clickable {
}
