/*
 * An empty marker interface. control.ButtonListener extends it, so such listeners can be passed to
 * c.ButtonBase.setHandler.
 */
package matti.gui.c;

public interface ButtonHandler {
}
