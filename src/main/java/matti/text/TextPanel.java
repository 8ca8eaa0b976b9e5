package matti.text;

import matti.gui.Canvas2;
import matti.gui.MApplet;

/** A TextBox under another name, for a paragraph: it wraps between words. */
public class TextPanel extends TextBox {
   public TextPanel(MApplet applet) { super(applet); wrapping = true; }
   public TextPanel(Canvas2 parent) { super(parent); wrapping = true; }
   public TextPanel(MApplet applet, String text) { super(applet, text); wrapping = true; }
   public TextPanel(Canvas2 parent, String text) { super(parent, text); wrapping = true; }
}
