/*
 * A controls CheckButton that keeps its own list of check button listeners and tells them each
 * time a press is fired. The inherited press listeners are told first.
 */
package matti.gui.button;

public class CheckButton extends matti.gui.controls.CheckButton {
    protected java.util.Vector checkButtonListeners = new java.util.Vector();

    public CheckButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    /** Tells the check button listeners as well as the press listeners. */
    protected void firePressed() {
        super.firePressed();
        for (int i = 0; i < checkButtonListeners.size(); i++) {
            ((matti.gui.button.CheckButtonListener) checkButtonListeners.elementAt(i)).checkButtonChanged(this);
        }
    }

    public void addCheckButtonListener(matti.gui.button.CheckButtonListener checkButtonListener) {
        // A listener added twice is kept once, so it is told once per press.
        if (!checkButtonListeners.contains(checkButtonListener)) {
            checkButtonListeners.addElement(checkButtonListener);
        }
    }
}
