/*
 * The controls package's Clickable under this package's name, adding nothing.
 */
package matti.gui.event;

public interface Clickable extends matti.gui.controls.Clickable {
}
