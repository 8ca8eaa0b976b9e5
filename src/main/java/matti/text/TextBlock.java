/*
 * Adds nothing to TextBox; a one-line text too wide for its box is drawn in a smaller font.
 */
package matti.text;

import matti.gui.Canvas2;
import matti.gui.MApplet;

/** A TextBox under another name. */
public class TextBlock extends TextBox {
   public TextBlock(MApplet applet) { super(applet); }
   public TextBlock(Canvas2 parent) { super(parent); }
   public TextBlock(MApplet applet, String text) { super(applet, text); }
   public TextBlock(Canvas2 parent, String text) { super(parent, text); }
}
