package matti.text;

import matti.gui.Canvas2;
import matti.gui.MApplet;

/** A KeyEvent entry field under the name its numeric fields share. */
public class TextInput extends KeyEvent {
   public TextInput(MApplet applet) { super(applet); }
   public TextInput(Canvas2 parent) { super(parent); }
   public TextInput(MApplet applet, String text) { super(applet, text); }
   public TextInput(Canvas2 parent, String text) { super(parent, text); }
   public TextInput(String text) { super(text); }
}
