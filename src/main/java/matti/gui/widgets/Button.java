/*
 * The controls Button under this package's name, built from the same applet and string.
 */
package matti.gui.widgets;

public class Button extends matti.gui.controls.Button {
    public Button(matti.gui.MApplet mApplet, String string) {
        super(mApplet, string);
    }
}
