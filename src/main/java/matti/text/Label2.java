/*
 * Keeps every TextBox default, so it draws unwrapped, left-aligned and bordered.
 */
package matti.text;

import matti.gui.Canvas2;
import matti.gui.MApplet;

/** A TextBox under another name. */
public class Label2 extends TextBox {
   public Label2(MApplet applet) { super(applet); }
   public Label2(Canvas2 parent) { super(parent); }
   /**
    * setText turns a null text into an empty string.
    */
   public Label2(MApplet applet, String text) { super(applet, text); }
   public Label2(Canvas2 parent, String text) { super(parent, text); }
}
