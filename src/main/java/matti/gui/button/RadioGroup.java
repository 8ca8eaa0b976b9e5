/*
 * A button group under this package's name that adds nothing to matti.gui.controls.ButtonGroup.
 */
package matti.gui.button;

public class RadioGroup extends matti.gui.controls.ButtonGroup {
    public RadioGroup() {
    }
}
