/*
 * An empty marker type that lets ButtonListener take any clickable control.
 */
package matti.gui.controls;

public interface Clickable {
}
