/*
 * A Slider that adds only its two constructors, passing the applet on.
 */
package matti.gui.b;

import matti.gui.MApplet;

public class EquationPanel extends Slider {
    public EquationPanel(MApplet mApplet) {
        super(mApplet);
    }

    public EquationPanel() {
        
    }
}
