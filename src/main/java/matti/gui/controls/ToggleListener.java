package matti.gui.controls;

public interface ToggleListener {
    /** The button was toggled by the user (in a group: it is now the selected one). */
    default void toggled(matti.gui.controls.ToggleButton toggleButton) {
        if (toggleButton instanceof matti.gui.controls.StrategyToggle) {
            toggleSelected((matti.gui.controls.StrategyToggle) toggleButton);
        } else if (toggleButton instanceof matti.gui.controls.RadioButton) {
            onModeChanged((matti.gui.controls.RadioButton) toggleButton);
        } else {
            buttonToggled(toggleButton);
        }
    }

    /** A toggle button (not a radio button) was toggled by the user. */
    default void buttonToggled(matti.gui.controls.ToggleButton toggleButton) {
        onModeSelected(toggleButton);
    }

    /** The name mode-picking listeners of toggle buttons use (SimilarTriangle's criteria). */
    default void onModeSelected(matti.gui.controls.ToggleButton toggleButton) {
    }

    /** A radio button of a group was chosen by the user (the name mode-picking listeners use). */
    default void onModeChanged(matti.gui.controls.RadioButton radioButton) {
        toggled(radioButton);
    }

    /** A strategy toggle was toggled by the user (the name Let's Make a Deal's simulation uses). */
    default void toggleSelected(matti.gui.controls.StrategyToggle strategyToggle) {
    }

    /** The name the tank chooser of How High? uses. */
    default void toggled(matti.gui.controls.RadioButton radioButton) {
    }
}
