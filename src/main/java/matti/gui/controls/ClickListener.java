/*
 * Joins ButtonListener and matti.gui.c.CheckListener into one type, adding nothing.
 */
package matti.gui.controls;

public interface ClickListener extends matti.gui.controls.ButtonListener, matti.gui.c.CheckListener {
}
