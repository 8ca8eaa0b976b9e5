package matti.gui.c;

/** A radio button (matti.gui.controls.RadioButton) that tells its choice listeners when it is chosen. */
public class RadioChoiceButton extends matti.gui.controls.RadioButton {
    protected java.util.Vector listeners = new java.util.Vector();

    public RadioChoiceButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    public void addChoiceListener(matti.gui.c.RadioChoiceListener radioChoiceListener) {
        if (!listeners.contains(radioChoiceListener)) {
            listeners.addElement(radioChoiceListener);
        }
    }

    /** The choice listeners hear of the selection too. */
    protected void notifyToggled() {
        super.notifyToggled();
        for (int i = 0; i < listeners.size(); i++) {
            ((matti.gui.c.RadioChoiceListener) listeners.elementAt(i)).radioChosen(this);
        }
    }
}
