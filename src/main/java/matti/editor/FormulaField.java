package matti.editor;

import matti.editor.model.Formula;
import matti.gui.Canvas2;
import matti.gui.MApplet;

/** A field in which a formula is typed, shown after a prefix such as "f(x) = ". */
public class FormulaField extends matti.gui.Widget implements matti.gui.a.Focusable {

   protected Formula formula = new Formula();
   protected String prefix = "";
   /** Edits the formula's text: the caret, typing, the toolbar's functions. */
   protected final matti.function.model.FunctionModel model = new matti.function.model.FunctionModel();

   public FormulaField(MApplet applet) { super(applet); }
   public FormulaField(Canvas2 parent) { super(parent); }

   public Formula getFormula() { return formula; }

   /** A null formula leaves the field empty. */
   public void setFormula(Formula f) {
      formula = f == null ? new Formula() : f;
      model.setText(formula.getText());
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

   /** Typing and the caret keys edit the formula (see FunctionModel.processKey). */
   public void processKeyEvent(matti.gui.a.KeyPress key) {
      follow();
      model.processKey(key);
      formula.setText(model.getText());
      repaint();
   }

   /** A toolbar button's function (its id, as FunctionModel.applyFunction numbers them) goes in at the caret. */
   public void applyFunction(int id) {
      follow();
      model.applyFunction(id);
      formula.setText(model.getText());
      requestFocus();
      repaint();
   }

   public boolean canGainFocus() { return isVisible(); }
   public void gainFocus() { focused = true; repaint(); }
   public void loseFocus() { focused = false; repaint(); }
   public void blinkCaret() { caretOn = !caretOn; repaint(); }

   /** The model takes the formula's text when it was changed from outside (a loaded formula). */
   protected void follow() {
      if (!model.getText().equals(formula.getText())) model.setText(formula.getText());
   }

   /** The prefix and the formula, with the caret in it while the field has the keyboard. */
   protected void draw(matti.gui.Graphics2 g) {
      super.draw(g);
      follow();
      String s = prefix + formula.getText();
      g.setColor(getForeground());
      int base = (height + g.getAscent() - g.getDescent()) / 2;
      g.drawString(s, 4, base);
      if (focused && caretOn) {
         int x = 4 + g.stringWidth(s.substring(0, prefix.length() + model.getCaret())) + 1;
         g.drawLine(x, base - g.getAscent(), x, base + g.getDescent());
      }
   }

   /** Takes the keyboard focus of the applet. */
   public void requestFocus() {
      getApplet().setFocus(this);
   }
}
