package matti.gui.c;

/** The radio group under this package's name (see matti.gui.controls.RadioGroup). */
public class RadioGroup extends matti.gui.controls.RadioGroup {
    public RadioGroup() {
    }
}
