/*
 * Adds no behaviour of its own: the four constructors pass the applet or parent widget, and any
 * starting text, on to TextInput.
 */
package matti.text;

import matti.gui.Canvas2;
import matti.gui.MApplet;

/** A TextInput entry field under another name. */
public class IntegerField extends TextInput {
   public IntegerField(MApplet applet) { super(applet); }
   public IntegerField(Canvas2 parent) { super(parent); }
   public IntegerField(MApplet applet, String text) { super(applet, text); }
   public IntegerField(Canvas2 parent, String text) { super(parent, text); }
}
