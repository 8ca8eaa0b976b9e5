package matti.formula.editor;

import matti.formula.model.Formula;
import matti.formula.model.Node;
import matti.geom.Point;
import matti.geom.Rect;

/** The caret of a FormulaEditor: it stands before the node at the editor's formula position. */
public class Caret {

   protected final FormulaEditor editor;

   public Caret(FormulaEditor editor) {
      this.editor = editor;
   }

   private Rect besideRect() {
      Formula f = editor.getFormula();
      if (f.isEmpty()) return null;
      int p = f.getPosition();
      return f.nodeAt(p < f.size() ? p : f.size() - 1).getBounds();
   }

   /** The foot of the caret, relative to the formula's origin. */
   public Point getLocation() {
      Formula f = editor.getFormula();
      Rect r = besideRect();
      if (r == null) return new Point(0, 0);
      double x = f.getPosition() < f.size() ? r.x : r.x + r.width;
      return new Point(x, r.y + r.height);
   }

   public void draw(DrawContext context) {
      Rect r = besideRect();
      Point p = getLocation();
      double height = r == null ? Metrics.fontSize(editor.getFormula().getFontNumber()) : r.height;
      context.drawLine(p.x, p.y - height, p.x, p.y);
   }
}
