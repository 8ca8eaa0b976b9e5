/*
 * TextBox, two levels up, does all the work: each constructor passes through MessageDisplay
 * unchanged.
 */
package matti.text;

import matti.gui.Canvas2;
import matti.gui.MApplet;

/** A MessageDisplay under another name. */
public class MessageLabel extends MessageDisplay {
   public MessageLabel(MApplet applet) { super(applet); }
   public MessageLabel(Canvas2 parent) { super(parent); }
   /**
    * A null text ends up empty.
    */
   public MessageLabel(MApplet applet, String text) { super(applet, text); }
   public MessageLabel(Canvas2 parent, String text) { super(parent, text); }
}
