package matti.text.html;

import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.text.TextBox;

/** A TextBox under another name. */
public class HtmlText extends TextBox {
   public HtmlText(MApplet applet) { super(applet); }
   public HtmlText(Canvas2 parent) { super(parent); }
   public HtmlText(MApplet applet, String text) { super(applet, text); }
   public HtmlText(Canvas2 parent, String text) { super(parent, text); }
}
