/*
 * A marker subtype of the controls Clickable that adds no methods; this package's listeners cast
 * to it.
 */
package matti.gui.buttons;

public interface Clickable extends matti.gui.controls.Clickable {
}
