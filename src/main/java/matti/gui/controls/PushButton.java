/*
 * A Button made from an applet and label, adding nothing.
 */
package matti.gui.controls;

public class PushButton extends matti.gui.controls.Button {
    public PushButton(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }
}
