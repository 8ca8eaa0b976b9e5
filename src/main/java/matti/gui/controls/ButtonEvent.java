/*
 * A class with only an empty constructor and no state.
 */
package matti.gui.controls;

public class ButtonEvent {
    public ButtonEvent() {
    }
}
