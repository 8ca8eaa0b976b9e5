/*
 * A ToggleButton under another name, with only a no-argument constructor.
 */
package matti.gui.controls;

public class Choice extends matti.gui.controls.ToggleButton {
    public Choice() {
    }
}
