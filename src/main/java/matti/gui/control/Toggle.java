package matti.gui.control;

public class Toggle extends matti.gui.Widget {
    public Toggle() {
    }

    /** Whether the toggle is on: isToggled under the name the function grapher reads it by. */
    public boolean isSelected() {
        return isToggled();
    }
}
