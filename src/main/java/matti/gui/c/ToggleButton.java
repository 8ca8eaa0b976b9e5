/*
 * A toggle button that adds itself to the given canvas and then takes its label. After the base
 * class's notification, each toggle calls selectProblem on the one listener set.
 */
package matti.gui.c;

/** A toggle button (matti.gui.controls.ToggleButton) whose one listener hears it under this package's name. */
public class ToggleButton extends matti.gui.controls.ToggleButton {
    protected java.util.Vector toggleListeners2 = new java.util.Vector();

    public ToggleButton(matti.gui.Canvas2 canvas2, String string) {
        super();
        canvas2.add(this);
        setLabel(string);
    }

    public void setListener(matti.gui.c.ToggleListener toggleListener) {
        // Clearing first means only the latest listener is told; there is no way to add a second.
        toggleListeners2.removeAllElements();
        toggleListeners2.addElement(toggleListener);
    }

    protected void notifyToggled() {
        super.notifyToggled();
        for (int i = 0; i < toggleListeners2.size(); i++) {
            ((matti.gui.c.ToggleListener) toggleListeners2.elementAt(i)).selectProblem(this);
        }
    }
}
