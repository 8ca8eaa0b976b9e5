/*
 * Adds no state or drawing: each constructor passes straight to the matching TextBox one.
 */
package matti.text;

import matti.gui.Canvas2;
import matti.gui.MApplet;

/** A TextBox under another name. */
public class Label extends TextBox {
   public Label(MApplet applet) { super(applet); }
   public Label(Canvas2 parent) { super(parent); }
   /**
    * A null text shows as empty.
    */
   public Label(MApplet applet, String text) { super(applet, text); }
   public Label(Canvas2 parent, String text) { super(parent, text); }
}
