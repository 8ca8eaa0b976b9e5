/*
 * A text box under another name: each constructor hands its applet or parent canvas, and any text,
 * straight to TextBox.
 */
package matti.graph;

import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.text.TextBox;

/** A TextBox under another name. */
public class GraphElement extends TextBox {
   public GraphElement(MApplet applet) { super(applet); }
   public GraphElement(Canvas2 parent) { super(parent); }
   public GraphElement(MApplet applet, String text) { super(applet, text); }
   public GraphElement(Canvas2 parent, String text) { super(parent, text); }
}
