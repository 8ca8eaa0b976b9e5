/*
 * A CheckableButton under its own name; it adds only three pass-through constructors.
 */
package matti.gui.controls;

public class CheckControl extends matti.gui.controls.CheckableButton {
    public CheckControl() {
    }

    public CheckControl(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }

    public CheckControl(matti.gui.Panel2 panel2, String string) {
        super(panel2, string);
    }
}
