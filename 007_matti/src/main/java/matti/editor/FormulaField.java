package matti.editor;

import matti.editor.model.Formula;
import matti.gui.Canvas2;
import matti.gui.MApplet;

/** A field in which a formula is typed, shown after a prefix such as "f(x) = ". */
public class FormulaField extends matti.gui.Widget {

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

   /** Takes the keyboard focus of the applet. */
   public void requestFocus() {
      getApplet().setFocus(this);
   }
}
