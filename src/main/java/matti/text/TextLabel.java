/*
 * Only constructors, all forwarded to TextBox; as it is no KeyEvent, draw may shrink its font to
 * fit one line.
 */
package matti.text;

import matti.gui.Canvas2;
import matti.gui.MApplet;

/** A TextBox under another name. */
public class TextLabel extends TextBox {
   public TextLabel(MApplet applet) { super(applet); }
   public TextLabel(Canvas2 parent) { super(parent); }
   public TextLabel(MApplet applet, String text) { super(applet, text); }
   public TextLabel(Canvas2 parent, String text) { super(parent, text); }
}
