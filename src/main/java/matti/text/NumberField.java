package matti.text;

import matti.gui.Canvas2;
import matti.gui.MApplet;

/** A TextInput entry field under another name. */
public class NumberField extends TextInput {
   public NumberField(MApplet applet) { super(applet); }
   public NumberField(Canvas2 parent) { super(parent); }
   public NumberField(MApplet applet, String text) { super(applet, text); }
   public NumberField(Canvas2 parent, String text) { super(parent, text); }
   public NumberField(String text) { super(text); }

   /** How far the up and down arrows move the value. */
   protected int step = 1;

   public void alignRight() { setAlignment(ALIGN_RIGHT); }
   public void setAllowDecimals(boolean b) { setAllowDecimal(b); }
   public void setStep(int n) { step = n; }
   public void setValueText(String s) { setText(s); }
   public void setTextOffset(int x) { setTextOffset(x, textY); }
   public Double getDoubleValue() { return getDouble(); }

   /** A field given its number rules (a sign, a decimal point or not) takes only the characters of a number. */
   public void setAllowNegative(boolean b) { super.setAllowNegative(b); setNumericOnly(); }
   public void setAllowDecimal(boolean b) { super.setAllowDecimal(b); setNumericOnly(); }
}
