/*
 * Gives TextInput a second class name; each of the four constructors hands its applet or parent
 * canvas, and any text, to TextInput unchanged.
 */
package matti.text;

import matti.gui.Canvas2;
import matti.gui.MApplet;

/** A TextInput entry field under another name. */
public class ValueField extends TextInput {
   public ValueField(MApplet applet) { super(applet); }
   public ValueField(Canvas2 parent) { super(parent); }
   public ValueField(MApplet applet, String text) { super(applet, text); }
   public ValueField(Canvas2 parent, String text) { super(parent, text); }
}
