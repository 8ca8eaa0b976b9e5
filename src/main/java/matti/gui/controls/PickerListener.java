/*
 * A marker interface with no methods of its own.
 */
package matti.gui.controls;

public interface PickerListener {
}
