/*
 * An ItemPanel under the toolbar's name, whose getItems returns the panel's items() enumeration.
 */
package matti.gui.controls;

public class Toolbar extends matti.gui.panel.ItemPanel {
    public Toolbar() {
    }

    public Toolbar(matti.gui.MApplet mApplet) {
        super(mApplet);
    }

    public Toolbar(matti.gui.Canvas2 canvas2) {
        super(canvas2);
    }

    public java.util.Enumeration getItems() {
        return items();
    }
}
