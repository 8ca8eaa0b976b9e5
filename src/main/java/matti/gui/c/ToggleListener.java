/*
 * Told by c.ToggleButton which button toggled, through selectProblem.
 */
package matti.gui.c;

public interface ToggleListener {
    void selectProblem(matti.gui.c.ToggleButton toggleButton);
}
