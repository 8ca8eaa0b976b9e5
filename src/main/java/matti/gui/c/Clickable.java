/*
 * A marker subtype of the controls Clickable that adds no methods.
 */
package matti.gui.c;

public interface Clickable extends matti.gui.controls.Clickable {
}
