/*
 * Forwards each constructor to TextBox and keeps its defaults, so it starts editable, bordered and
 * not wrapping.
 */
package matti.text;

import matti.gui.Canvas2;
import matti.gui.MApplet;

/** A TextBox under another name. */
public class TextDisplay extends TextBox {
   public TextDisplay(MApplet applet) { super(applet); }
   public TextDisplay(Canvas2 parent) { super(parent); }
   public TextDisplay(MApplet applet, String text) { super(applet, text); }
   public TextDisplay(Canvas2 parent, String text) { super(parent, text); }
}
