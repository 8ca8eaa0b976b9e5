/*
 * Callback that Spinner.fireChanged calls on button listeners implementing it.
 */
package matti.gui.control;

public interface SpinnerListener {
    void onSpinnerChanged(matti.gui.control.Spinner spinner);
}
