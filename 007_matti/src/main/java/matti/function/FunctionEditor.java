package matti.function;

import matti.function.model.FunctionModel;
import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.text.write.TextWriter;

/** An editor of a function of x, kept in its model's graph. */
public class FunctionEditor extends Canvas2 {

   protected FunctionModel model = new FunctionModel();
   protected String title = "";
   protected int margin = 0;

   public FunctionEditor(MApplet applet) { super(applet); }
   public FunctionEditor(MApplet applet, String title) { super(applet); this.title = title; }
   public FunctionEditor(Canvas2 parent) { super(parent); }
   public FunctionEditor(Canvas2 parent, String title) { super(parent); this.title = title; }

   /** The function as a formula, e.g. "2x^(2)+1". */
   public String getFormula() {
      return model.getGraph().toFormula();
   }

   /** Replaces the function by the formula's text. */
   public void setFormula(String formula) {
      model.getGraph().clear();
      new TextWriter(model.getGraph()).write(formula);
      repaint();
   }

   public void setMargin(int m) { margin = m; }
   public int getMargin() { return margin; }
}
