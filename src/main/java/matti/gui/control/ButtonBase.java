/*
 * A plain widget. The labelled constructor passes the applet to Widget, then sets the label.
 */
package matti.gui.control;

public class ButtonBase extends matti.gui.Widget {
    public ButtonBase() {
    }

    public ButtonBase(matti.gui.MApplet mApplet, String string) {
        super(mApplet);
        setLabel(string);
    }
}
