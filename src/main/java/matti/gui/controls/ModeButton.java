package matti.gui.controls;

/** A radio button whose choice is told to mode listeners (the worlds of the turtle applet). */
public class ModeButton extends matti.gui.controls.RadioButton {
    protected java.util.Vector modeListeners = new java.util.Vector();

    public ModeButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    public void addModeListener(matti.gui.controls.ModeListener modeListener) {
        if (!modeListeners.contains(modeListener)) {
            modeListeners.addElement(modeListener);
        }
    }

    /** Tells the mode listeners, after the radio button's own listeners, that the user chose this button. */
    protected void notifyToggled() {
        super.notifyToggled();
        for (int i = 0; i < modeListeners.size(); i++) {
            ((matti.gui.controls.ModeListener) modeListeners.elementAt(i)).selectWorld(this);
        }
    }
}
