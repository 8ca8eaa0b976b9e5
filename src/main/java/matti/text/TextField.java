/*
 * Forwards its constructors to TextInput; being a TextInput, it reaches the KeyListener hooks that
 * take a TextInput.
 */
package matti.text;

import matti.gui.Canvas2;
import matti.gui.MApplet;

/** A TextInput entry field under another name. */
public class TextField extends TextInput {
   public TextField(MApplet applet) { super(applet); }
   public TextField(Canvas2 parent) { super(parent); }
   public TextField(MApplet applet, String text) { super(applet, text); }
   public TextField(Canvas2 parent, String text) { super(parent, text); }
}
