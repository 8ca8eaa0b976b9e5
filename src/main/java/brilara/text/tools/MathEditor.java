/*
 * Extends the formula editor with a Metrics object that lays out the current formula and answers
 * size queries. Text is replaced either from a Formula or by resetting to an empty formula and
 * inserting a string's characters one at a time. Both paths hand the editor's formula to metrics
 * and then format it. isSubexpression checks that a range between two positions does not cut
 * through a structure.
 */
package brilara.text.tools;

import matti.formula.editor.DrawContext;
import matti.formula.editor.FormulaEditor;
import matti.formula.editor.Metrics;
import matti.formula.model.CharacterNode;
import matti.formula.model.Formula;
import matti.formula.model.Node;
import matti.formula.nodes.ClosingNode;
import matti.formula.nodes.StructureNode;
import matti.geom.Point;
import matti.gui.Pencil;

public class MathEditor extends FormulaEditor {
   
   public void format() {
      metrics.format();
   }
   
   public void drawText(Pencil g, Point v) {
      drawText(new DrawContext(g, v), false);
   }
   
   /**
    * drawComponents decides whether the caret is drawn after all the nodes.
    */
   public void drawText(DrawContext context, boolean drawComponents) {
      // Walks a copy, so drawing leaves the caret (the formula's position) where it is.
      Formula t = new Formula(getFormula());
      Node node = t.first();
      for (;;) {
         if (t.isAtEnd()) break;
         node.draw(context);
         node = t.next();
      }
      if (drawComponents) getCaret().draw(context);
   }
   
  public void setFontNumber(int n) {
      fontNumber = n;
      getFormula().setFontNumber(n);
      // metrics is set by a field initializer, which runs only after the superclass constructor,
      // so a call made during that constructor would find it null.
      if (metrics != null) {
         metrics.format();
      }
   }
   
   public void setText(Formula e) {
      super.setText(e);
      // Metrics must measure the same formula the editor now holds, and format recomputes its
      // layout.
      metrics.setFormula(e);
      format();
   }
   
  public void setText(String s) {
      // Inserting character by character lets the editor build structure as if typed; layout is
      // formatted once at the end, not per character.
      resetText();
      for (int i = 0; i < s.length(); i++) {
         insertChar(s.charAt(i));
      }
      format();
   }
   
   public void resetText() {resetText(fontNumber);}
   public void resetText(int fontNumber) {
      // The fontNumber parameter shadows the field; setFontNumber stores it in the field as well.
      super.setText(new Formula(fontNumber));
      setFontNumber(fontNumber);
      metrics.setFormula(getFormula());
   }
   
   public int getAboveHeight() {
      // Extent packs two heights in a point: x is the part above, y the part below; with 12 and 4,
      // getHeight gives 16.
      return metrics.getExtent().x;
   }
   
   public int getBelowHeight() {
      return metrics.getExtent().y;
   }
   
 public int getHeight() {
     return metrics.getExtent().x + metrics.getExtent().y;
  }
   
   public int getWidth() {
      return metrics.getWidth();
   }
   
   // Returns false if the range between the two positions cuts through a structure.
protected boolean isSubexpression(Formula e1, Formula e2) {
      Formula work1 = new Formula(e1);
      Formula work2 = new Formula(e2);
      
      // An empty second position counts as no range and is accepted.
      if (work2.isEmpty()) return true;   
      // Orders the two positions so work1 starts earlier; e1 is reassigned so later checks compare
      // against the earlier start.
      if (work2.isBefore(e1)) {
         Formula swap = work1;
         work1 = work2;
         work2 = swap;
         e1 = e2;
      }
      if (work2.isAtEnd()) work2.stepBack();
      // First pass: a closing node inside the range whose opening lies before the start means the
      // range begins inside a structure; moveTo(n) returns to the closing node to keep scanning.
      while (work1.hasNotReached(work2)) {
         Node n = work1.current();
         if (n instanceof ClosingNode) {
            work1.moveTo(((ClosingNode)n).getOpening());
            // utkozes
            if (work1.isBefore(e1)) return false; 
            work1.moveTo(n);
         }
         work1.next();
      }
      // Second pass restarts at the start: a non-character node's closing must not lie beyond the
      // range end.
      work1.setPosition(e1);  
      while (work1.hasNotReached(work2)) {
         Node n = work1.current();
         if (! (n instanceof CharacterNode)) {
            work1.moveTo(((StructureNode)n).getClosing());
            // utkozes
            if (work1.isAfter(work2)) {
               return(false);
            }
            work1.moveTo(n);
         }
         work1.next();
      }
      return true;
   }
   
   public MathEditor(int fontNumber) {
      this.fontNumber = fontNumber;
      resetText();
   }
   
   /**
    * Uses the initializer's font number 0.
    */
   public MathEditor() {
      resetText();
   }
   
   public MathEditor(Formula t) {
      setText(t);
   }
   
   
  /**
   * Layout of the current formula, also used by VisualEditor for hit-testing.
   */
  protected Metrics metrics = new Metrics();
   protected int fontNumber = 0;
   
}
