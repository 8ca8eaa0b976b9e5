/*
 * Three calls a ValueControl makes to its listeners, each given the control: adjustment started,
 * value changed, adjustment finished.
 */
package matti.gui.sliders;

public interface ValueListener {
    void adjustmentFinished(matti.gui.sliders.ValueControl valueControl);

    void adjustmentStarted(matti.gui.sliders.ValueControl valueControl);

    void valueChanged(matti.gui.sliders.ValueControl valueControl);
}
