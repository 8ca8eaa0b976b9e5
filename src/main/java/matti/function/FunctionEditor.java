package matti.function;

import matti.function.model.FunctionModel;
import matti.gui.Canvas2;
import matti.gui.MApplet;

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

   protected boolean focused;
   protected boolean caretOn = true;

   /** Replaces the function by the formula's text. */
   public void setFormula(String formula) {
      model.setText(formula);
      repaint();
   }

   /** The model's graph was changed from outside (a loaded function): the text follows it. */
   public void refresh() {
      model.readGraph();
      super.refresh();
   }

   /** A click puts the keyboard on the editor. */
   public void mousePressed(matti.geom.Point point) {
      if (getApplet() != null) getApplet().setFocus(this);
   }

   /** Typing and the caret keys edit the model's formula (see FunctionModel.processKey). */
   public void processKeyEvent(matti.gui.a.KeyPress key) {
      model.processKey(key);
      repaint();
   }

   public boolean canGainFocus() { return isVisible(); }
   public void gainFocus() { focused = true; repaint(); }
   public void loseFocus() { focused = false; repaint(); }
   public void blinkCaret() { caretOn = !caretOn; repaint(); }

   /** The formula from the margin, with the caret in it while the editor has the keyboard. */
   protected void draw(matti.gui.Graphics2 g) {
      super.draw(g);
      String s = model.getText();
      g.setColor(getForeground());
      int base = (height + g.getAscent() - g.getDescent()) / 2;
      g.drawString(s, margin, base);
      if (focused && caretOn) {
         int x = margin + g.stringWidth(s.substring(0, model.getCaret())) + 1;
         g.drawLine(x, base - g.getAscent(), x, base + g.getDescent());
      }
   }

   public void setMargin(int m) { margin = m; }
   public int getMargin() { return margin; }
}
