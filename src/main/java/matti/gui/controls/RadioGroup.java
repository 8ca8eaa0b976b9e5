/*
 * A ButtonGroup made with no arguments, adding nothing of its own.
 */
package matti.gui.controls;

public class RadioGroup extends matti.gui.controls.ButtonGroup {
    public RadioGroup() {
    }
}
