/*
 * Listener for RadioChoiceButton, which calls radioChosen on each selection; implementers must
 * also supply colorChosen.
 */
package matti.gui.c;

public interface RadioChoiceListener {
    void colorChosen(matti.gui.PaletteColor color);

    void radioChosen(matti.gui.c.RadioChoiceButton radioChoiceButton);
}
