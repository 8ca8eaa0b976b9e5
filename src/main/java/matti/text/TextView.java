/*
 * Forwards to TextBox without change; its text constructors set the text through setText, where
 * null shows as empty.
 */
package matti.text;

import matti.gui.Canvas2;
import matti.gui.MApplet;

/** A TextBox under another name. */
public class TextView extends TextBox {
   public TextView(MApplet applet) { super(applet); }
   public TextView(Canvas2 parent) { super(parent); }
   public TextView(MApplet applet, String text) { super(applet, text); }
   public TextView(Canvas2 parent, String text) { super(parent, text); }
}
