/*
 * Told by c.RadioButton which radio button toggled, for change listeners that also implement this.
 */
package matti.gui.c;

public interface ButtonSource {
    void onRadioChanged(matti.gui.c.RadioButton radioButton);
}
