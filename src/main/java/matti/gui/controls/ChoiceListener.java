/*
 * A single callback, taking the Choice that was clicked.
 */
package matti.gui.controls;

public interface ChoiceListener {
    void onChoiceClicked(matti.gui.controls.Choice choice);
}
