/*
 * A Toggle that, when the user chooses it, also tells its own option listeners after the Toggle's
 * notification.
 */
package matti.gui.controls;

public class OptionButton extends matti.gui.controls.Toggle {
    protected java.util.Vector optionListeners = new java.util.Vector();

    public OptionButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    public void addOptionListener(matti.gui.controls.OptionListener optionListener) {
        if (!optionListeners.contains(optionListener)) {
            optionListeners.addElement(optionListener);
        }
    }

    /** Tells the option listeners too that the user chose this option. */
    protected void notifyToggled() {
        // The base notification runs first, so its listeners see the change before option
        // listeners.
        super.notifyToggled();
        for (int i = 0; i < optionListeners.size(); i++) {
            ((matti.gui.controls.OptionListener) optionListeners.elementAt(i)).optionChanged(this);
        }
    }
}
