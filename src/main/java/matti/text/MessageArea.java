/*
 * Leaves wrapping off, so a line wraps only when it is too wide for a box at least two font
 * heights tall.
 */
package matti.text;

import matti.gui.Canvas2;
import matti.gui.MApplet;

/** A TextBox under another name. */
public class MessageArea extends TextBox {
   public MessageArea(MApplet applet) { super(applet); }
   public MessageArea(Canvas2 parent) { super(parent); }
   public MessageArea(MApplet applet, String text) { super(applet, text); }
   public MessageArea(Canvas2 parent, String text) { super(parent, text); }
}
