package matti.editor;

import matti.editor.model.Formula;
import matti.gui.Canvas2;
import matti.gui.MApplet;

/** A field in which a formula is typed, shown after a prefix such as "f(x) = ". */
public class FormulaField extends matti.gui.Widget implements matti.gui.a.Focusable {

   protected Formula formula = new Formula();
   protected String prefix = "";

   public FormulaField(MApplet applet) { super(applet); }
   public FormulaField(Canvas2 parent) { super(parent); }

   public Formula getFormula() { return formula; }

   /** A null formula leaves the field empty. */
   public void setFormula(Formula f) {
      formula = f == null ? new Formula() : f;
      repaint();
   }

   public void setContent(Formula f) { setFormula(f); }
   public void clear() { setFormula(new Formula()); }

   public void setPrefix(String p) {
      prefix = p == null ? "" : p;
      repaint();
   }
   public String getPrefix() { return prefix; }

   public void focusEditor() { requestFocus(); }

   protected boolean focused;
   protected boolean caretOn = true;

   /** A click puts the keyboard on the field. */
   public void mousePressed(matti.geom.Point point) { requestFocus(); }

   /** A typed character goes on the end of the formula; Backspace takes the last one off. */
   public void processKeyEvent(matti.gui.a.KeyPress key) {
      int c = key.keyChar != 0 ? key.keyChar : key.keyCode;
      String t = formula.getText();
      if (c == '\b' && t.length() > 0) {
         formula.setText(t.substring(0, t.length() - 1));
      } else if (c >= ' ' && c != 127) {
         formula.setText(t + (char) c);
      }
      repaint();
   }

   public boolean canGainFocus() { return isVisible(); }
   public void gainFocus() { focused = true; repaint(); }
   public void loseFocus() { focused = false; repaint(); }
   public void blinkCaret() { caretOn = !caretOn; repaint(); }

   /** The prefix and the formula, with a caret after it while the field has the keyboard. */
   protected void draw(matti.gui.Graphics2 g) {
      super.draw(g);
      String s = prefix + formula.getText();
      g.setColor(getForeground());
      int base = (height + g.getAscent() - g.getDescent()) / 2;
      g.drawString(s, 4, base);
      if (focused && caretOn) {
         int x = 4 + g.stringWidth(s) + 1;
         g.drawLine(x, base - g.getAscent(), x, base + g.getDescent());
      }
   }

   /** Takes the keyboard focus of the applet. */
   public void requestFocus() {
      getApplet().setFocus(this);
   }
}
