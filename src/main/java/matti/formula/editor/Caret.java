package matti.formula.editor;

import matti.formula.model.Formula;
import matti.formula.model.Node;
import matti.formula.nodes.ClosingNode;
import matti.formula.nodes.SeparatorNode;
import matti.geom.Point;
import matti.geom.Rect;

/**
 * The caret of a FormulaEditor: it stands before the node at the editor's formula position; at
 * the end of a structure's part (before its separator or closing) it follows the part's last
 * node, and in an empty part it stands in the middle of the part's place.
 */
public class Caret {

   protected final FormulaEditor editor;

   public Caret(FormulaEditor editor) {
      this.editor = editor;
   }

   /** The caret as a line: its x, top and height, relative to the formula's origin; null when empty. */
   private Rect line() {
      Formula f = editor.getFormula();
      if (f.isEmpty()) return null;
      int p = f.getPosition();
      Node after = p < f.size() ? f.nodeAt(p) : null, before = p > 0 ? f.nodeAt(p - 1) : null;
      if (after == null || (after instanceof ClosingNode && !startsPart(before, (ClosingNode) after))) {
         Rect r = before.getBounds();
         return new Rect(r.x + r.width, r.y, 0, r.height);
      }
      Rect r = after.getBounds();
      return new Rect(after instanceof ClosingNode ? r.x + r.width / 2 : r.x, r.y, 0, r.height);
   }

   /** Whether the node before a part's end is where the part starts: the part is empty. */
   private static boolean startsPart(Node before, ClosingNode end) {
      return before == null || before == end.getOpening()
            || (before instanceof SeparatorNode && ((SeparatorNode) before).getOpening() == end.getOpening());
   }

   /** The foot of the caret, relative to the formula's origin. */
   public Point getLocation() {
      Rect r = line();
      return r == null ? new Point(0, 0) : new Point(r.x, r.y + r.height);
   }

   public void draw(DrawContext context) {
      Rect r = line();
      Point p = getLocation();
      double height = r == null ? Metrics.fontSize(editor.getFormula().getFontNumber()) : r.height;
      context.drawLine(p.x, p.y - height, p.x, p.y);
   }
}
