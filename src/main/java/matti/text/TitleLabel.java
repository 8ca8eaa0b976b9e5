/*
 * Gives TextBox a second class name; each constructor passes its applet or parent canvas, and any
 * text, straight to TextBox.
 */
package matti.text;

import matti.gui.Canvas2;
import matti.gui.MApplet;

/** A TextBox under another name. */
public class TitleLabel extends TextBox {
   public TitleLabel(MApplet applet) { super(applet); }
   public TitleLabel(Canvas2 parent) { super(parent); }
   public TitleLabel(MApplet applet, String text) { super(applet, text); }
   public TitleLabel(Canvas2 parent, String text) { super(parent, text); }
}
