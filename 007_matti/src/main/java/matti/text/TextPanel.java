package matti.text;

import matti.gui.Canvas2;
import matti.gui.MApplet;

/** A TextBox under another name. */
public class TextPanel extends TextBox {
   public TextPanel(MApplet applet) { super(applet); }
   public TextPanel(Canvas2 parent) { super(parent); }
   public TextPanel(MApplet applet, String text) { super(applet, text); }
   public TextPanel(Canvas2 parent, String text) { super(parent, text); }
}
