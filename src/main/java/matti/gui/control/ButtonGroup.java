/*
 * A button group under this package's name that adds nothing to matti.gui.controls.ButtonGroup.
 */
package matti.gui.control;

public class ButtonGroup extends matti.gui.controls.ButtonGroup {
    public ButtonGroup() {
    }
}
