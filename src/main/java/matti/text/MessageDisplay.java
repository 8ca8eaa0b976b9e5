/*
 * Base of MessageLabel; its constructors only forward to TextBox, so it draws and edits exactly as
 * a TextBox does.
 */
package matti.text;

import matti.gui.Canvas2;
import matti.gui.MApplet;

/** A TextBox under another name. */
public class MessageDisplay extends TextBox {
   public MessageDisplay(MApplet applet) { super(applet); }
   public MessageDisplay(Canvas2 parent) { super(parent); }
   public MessageDisplay(MApplet applet, String text) { super(applet, text); }
   public MessageDisplay(Canvas2 parent, String text) { super(parent, text); }
}
