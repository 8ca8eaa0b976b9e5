package matti.gui.control;

/** The arrows of matti.gui.controls.Spinner, told to this package's spinner listeners. */
public class Spinner extends matti.gui.controls.Spinner {
    protected java.util.Vector buttonListeners = new java.util.Vector();

    public Spinner(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    /** The listener is told of each change when it is also a spinner listener of this package. */
    public void addListener(matti.gui.controls.ButtonListener buttonListener) {
        if (!buttonListeners.contains(buttonListener)) {
            buttonListeners.addElement(buttonListener);
        }
    }

    public void fireChanged() {
        super.fireChanged();
        for (int i = 0; i < buttonListeners.size(); i++) {
            if (buttonListeners.elementAt(i) instanceof SpinnerListener) {
                ((SpinnerListener) buttonListeners.elementAt(i)).onSpinnerChanged(this);
            }
        }
    }
}
