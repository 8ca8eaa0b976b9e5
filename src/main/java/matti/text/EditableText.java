/*
 * Adds no behaviour: each of the four constructors hands the applet or parent widget, and any
 * starting text, straight on to TextInput.
 */
package matti.text;

import matti.gui.Canvas2;
import matti.gui.MApplet;

/** A TextInput entry field under another name. */
public class EditableText extends TextInput {
   public EditableText(MApplet applet) { super(applet); }
   public EditableText(Canvas2 parent) { super(parent); }
   public EditableText(MApplet applet, String text) { super(applet, text); }
   public EditableText(Canvas2 parent, String text) { super(parent, text); }
}
