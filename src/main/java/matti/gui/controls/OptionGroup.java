package matti.gui.controls;

/** The radio group under another name (see RadioGroup). */
public class OptionGroup extends matti.gui.controls.RadioGroup {
    public OptionGroup() {
    }
}
