package matti.text;

import matti.gui.Canvas2;
import matti.gui.MApplet;

/** A TextInput entry field under another name. */
public class NumberField extends TextInput {
   public NumberField(MApplet applet) { super(applet); }
   public NumberField(Canvas2 parent) { super(parent); }
   public NumberField(MApplet applet, String text) { super(applet, text); }
   public NumberField(Canvas2 parent, String text) { super(parent, text); }
}
