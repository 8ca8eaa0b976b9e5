/*
 * Gives the controls ButtonGroup this package's name, with an empty constructor.
 */
package matti.gui.button;

public class ButtonGroup extends matti.gui.controls.ButtonGroup {
    public ButtonGroup() {
    }
}
