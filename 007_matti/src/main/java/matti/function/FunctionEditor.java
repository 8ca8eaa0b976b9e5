package matti.function;

import matti.function.model.FunctionModel;
import matti.gui.Canvas2;
import matti.gui.MApplet;
import matti.text.write.TextWriter;

/** An editor of a function of x, kept in its model's graph. */
public class FunctionEditor extends Canvas2 implements matti.gui.a.Focusable {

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

   /** The text typed so far; each key rebuilds the model's graph from it. */
   protected StringBuilder typed = new StringBuilder();
   protected boolean focused;
   protected boolean caretOn = true;

   /** Replaces the function by the formula's text. */
   public void setFormula(String formula) {
      typed = new StringBuilder(formula == null ? "" : formula);
      model.getGraph().clear();
      new TextWriter(model.getGraph()).write(typed.toString());
      repaint();
   }

   /** A click puts the keyboard on the editor. */
   public void mousePressed(matti.geom.Point point) {
      if (getApplet() != null) getApplet().setFocus(this);
   }

   /** A typed character goes on the end of the formula; Backspace takes the last one off. */
   public void processKeyEvent(matti.gui.a.KeyPress key) {
      int c = key.keyChar != 0 ? key.keyChar : key.keyCode;
      if (c == '\b' && typed.length() > 0) {
         setFormula(typed.substring(0, typed.length() - 1));
      } else if (c >= ' ' && c != 127) {
         setFormula(typed.toString() + (char) c);
      }
   }

   public boolean canGainFocus() { return isVisible(); }
   public void gainFocus() { focused = true; repaint(); }
   public void loseFocus() { focused = false; repaint(); }
   public void blinkCaret() { caretOn = !caretOn; repaint(); }

   /** The formula from the margin, with a caret after it while the editor has the keyboard. */
   protected void draw(matti.gui.Graphics2 g) {
      super.draw(g);
      String s = typed.toString();
      g.setColor(getForeground());
      int base = (height + g.getAscent() - g.getDescent()) / 2;
      g.drawString(s, margin, base);
      if (focused && caretOn) {
         int x = margin + g.stringWidth(s) + 1;
         g.drawLine(x, base - g.getAscent(), x, base + g.getDescent());
      }
   }

   public void setMargin(int m) { margin = m; }
   public int getMargin() { return margin; }
}
