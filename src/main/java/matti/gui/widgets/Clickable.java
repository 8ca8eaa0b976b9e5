/*
 * The controls Clickable under this package's name, the type ButtonListener's own methods take.
 */
package matti.gui.widgets;

public interface Clickable extends matti.gui.controls.Clickable {
}
