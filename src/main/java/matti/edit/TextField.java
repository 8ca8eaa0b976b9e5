/*
 * Each of the four constructors hands the applet or parent canvas, and the optional starting text,
 * straight to the matching TextBox constructor.
 */
package matti.edit;

import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.text.TextBox;

/** A TextBox under another name. */
public class TextField extends TextBox {
   public TextField(MApplet applet) { super(applet); }
   public TextField(Canvas2 parent) { super(parent); }
   public TextField(MApplet applet, String text) { super(applet, text); }
   public TextField(Canvas2 parent, String text) { super(parent, text); }
}
