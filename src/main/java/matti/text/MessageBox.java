package matti.text;

import matti.gui.Canvas2;
import matti.gui.MApplet;

/** A TextBox under another name, for a message of several lines: it wraps between words. */
public class MessageBox extends TextBox {
   public MessageBox(MApplet applet) { super(applet); wrapping = true; }
   public MessageBox(Canvas2 parent) { super(parent); wrapping = true; }
   public MessageBox(MApplet applet, String text) { super(applet, text); wrapping = true; }
   public MessageBox(Canvas2 parent, String text) { super(parent, text); wrapping = true; }
}
