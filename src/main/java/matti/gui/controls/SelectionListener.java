package matti.gui.controls;

/** Told when the user picks a radio button (the voting applet's voter count). */
public interface SelectionListener {
    void onVoterCountSelected(matti.gui.controls.RadioButton radioButton);
}
