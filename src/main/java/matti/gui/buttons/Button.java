/*
 * A text button under this package's name that passes its applet and label straight to
 * matti.gui.controls.Button.
 */
package matti.gui.buttons;

public class Button extends matti.gui.controls.Button {
    public Button(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }
}
