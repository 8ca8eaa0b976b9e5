package matti.gui.c;

/** The radio button under its short name: the body is matti.gui.controls.RadioButton. */
public class g extends matti.gui.controls.RadioButton {
    protected java.util.Vector listeners = new java.util.Vector();

    public g(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    public void addChoiceListener(matti.gui.c.RadioChoiceListener radioChoiceListener) {
        if (!listeners.contains(radioChoiceListener)) {
            listeners.addElement(radioChoiceListener);
        }
    }

    /** The short-name listeners hear of the selection too. */
    protected void notifyToggled() {
        super.notifyToggled();
        for (int i = 0; i < listeners.size(); i++) {
            ((matti.gui.c.RadioChoiceListener) listeners.elementAt(i)).radioChosen(this);
        }
    }
}
