package matti.text;

import matti.gui.Canvas2;
import matti.gui.MApplet;

/** A TextBox under another name; an area wraps its lines between words. */
public class TextArea extends TextBox {
   {
      wrapping = true;
   }

   public TextArea(MApplet applet) { super(applet); }
   public TextArea(Canvas2 parent) { super(parent); }
   public TextArea(MApplet applet, String text) { super(applet, text); }
   public TextArea(Canvas2 parent, String text) { super(parent, text); }
}
