/*
 * Entry field whose text is evaluated on request by a caller's Evaluator, and which tells its
 * listeners of typed characters, Enter and focus. Each notice loops over a copy of the listener
 * list, so a listener may add others while being told without upsetting the loop.
 */
package matti.text;

import java.util.Vector;

import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.math.expr.NumericValue;
import matti.math.expr.eval.Evaluator;

/** An entry field whose text is an arithmetic expression, heard by InputFieldListeners. */
public class InputField extends TextInput {

   protected Vector<InputFieldListener> fieldListeners = new Vector<InputFieldListener>();

   public InputField(MApplet applet) { super(applet); }
   public InputField(Canvas2 parent) { super(parent); }
   public InputField(MApplet applet, String text) { super(applet, text); }
   public InputField(Canvas2 parent, String text) { super(parent, text); }

   public void addInputFieldListener(InputFieldListener l) {
      // A listener added twice is kept once, so it hears each event once.
      if (!fieldListeners.contains(l)) fieldListeners.addElement(l);
   }

   /** The value of the typed expression; null when the field is empty. */
   public NumericValue getValue(Evaluator evaluator) {
      // Whitespace alone also counts as empty; anything else goes to the evaluator.
      if (text.trim().length() == 0) return null;
      return evaluator.evaluate(text);
   }

   public void typeChar(char c) {
      String before = text;
      super.typeChar(c);
      // A character that left the text unchanged reaches no listener.
      if (text.equals(before)) return;
      for (InputFieldListener l : new Vector<InputFieldListener>(fieldListeners)) {
         l.onKeyTyped(this, c);
         l.onFieldChanged(this);
      }
   }

   public void enter() {
      // TextInput handles Enter first, so listeners see the field after it.
      super.enter();
      for (InputFieldListener l : new Vector<InputFieldListener>(fieldListeners)) l.onFieldEntered(this);
   }

   /** Readies the field for typing: editable, empty, nothing selected. */
   public void prepareInput() {
      setEditable(true);
      setText("");
      initCursor();
   }

   public void setMultiLine(boolean b) { setWrapping(b); }
   public void setCenterText(boolean b) { setCentered(b); }
   public boolean isInteger() { return getInteger() != null; }
   public void requestInputFocus() { focus(); }

   public void focus() {
      super.focus();
      for (InputFieldListener l : new Vector<InputFieldListener>(fieldListeners)) l.onFieldFocus(this);
   }
}
