/*
 * Interface with no methods of its own beyond Clickable.
 */
package matti.gui.controls;

public interface ButtonControl extends matti.gui.controls.Clickable {
}
