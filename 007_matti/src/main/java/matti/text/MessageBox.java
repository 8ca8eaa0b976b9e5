package matti.text;

import matti.gui.Canvas2;
import matti.gui.MApplet;

/** A TextBox under another name. */
public class MessageBox extends TextBox {
   public MessageBox(MApplet applet) { super(applet); }
   public MessageBox(Canvas2 parent) { super(parent); }
   public MessageBox(MApplet applet, String text) { super(applet, text); }
   public MessageBox(Canvas2 parent, String text) { super(parent, text); }
}
