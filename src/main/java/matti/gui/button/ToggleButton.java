package matti.gui.button;

/** A toggle button of a pane; its listeners hear of each toggle under this package's name. */
public class ToggleButton extends matti.gui.controls.ToggleButton {
    protected java.util.Vector buttonToggleListeners = new java.util.Vector();

    public ToggleButton(matti.gui.Pane pane, String string) {
        super();
        pane.add(this);
        setLabel(string);
    }

    public void addToggleListener(matti.gui.button.ToggleListener toggleListener) {
        if (!buttonToggleListeners.contains(toggleListener)) {
            buttonToggleListeners.addElement(toggleListener);
        }
    }

    protected void notifyToggled() {
        super.notifyToggled();
        for (int i = 0; i < buttonToggleListeners.size(); i++) {
            ((matti.gui.button.ToggleListener) buttonToggleListeners.elementAt(i)).toggleChanged(this);
        }
    }
}
