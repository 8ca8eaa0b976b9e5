/*
 * A toggle button that also tells its tab listeners when the user toggles it, after the toggle and
 * button listeners have heard it through the inherited notifyToggled.
 */
package matti.gui.controls;

public class TabButton extends matti.gui.controls.ToggleButton {
    protected java.util.Vector tabListeners = new java.util.Vector();

    public TabButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    public void addTabListener(matti.gui.controls.TabListener tabListener) {
        // A listener added twice is kept once. It is told only on a release over the button, not
        // on setSelected.
        if (!tabListeners.contains(tabListener)) {
            tabListeners.addElement(tabListener);
        }
    }

    /** Tells the tab listeners too that the user chose this tab. */
    protected void notifyToggled() {
        super.notifyToggled();
        for (int i = 0; i < tabListeners.size(); i++) {
            ((matti.gui.controls.TabListener) tabListeners.elementAt(i)).onTabSelected(this);
        }
    }
}
