package matti.formula.nodes;

import matti.formula.editor.DrawContext;
import matti.formula.model.Node;

/**
 * The opening mark of a structure. The structure's parts follow it, divided by SeparatorNodes,
 * and a ClosingNode ends it.
 */
public class StructureNode extends Node {

   public static final int FRACTION = 0;
   public static final int POWER = 1;
   public static final int INDEX = 2;
   public static final int SQUARE_ROOT = 3;
   public static final int ROOT = 4;
   public static final int PARENTHESES = 5;
   public static final int ABSOLUTE_VALUE = 6;
   /** A plain group. */
   public static final int DEFAULT = 7;

   protected final int kind;
   protected ClosingNode closing;

   public StructureNode(int kind) {
      this.kind = kind;
   }

   public int getKind() {
      return kind;
   }

   /** The number of parts: two for a fraction (numerator, denominator) and a root (degree, radicand). */
   public static int partCount(int kind) {
      return kind == FRACTION || kind == ROOT ? 2 : 1;
   }

   public ClosingNode getClosing() {
      return closing;
   }

   public void setClosing(ClosingNode c) {
      closing = c;
   }

   /**
    * Draws the structure's own marks; the parts are drawn as the nodes they are. Bounds of the
    * whole structure: from this node's left to the closing node's right.
    */
   public void draw(DrawContext context) {
      double left = bounds.x, right = closing.getBounds().x + closing.getBounds().width;
      double top = bounds.y, bottom = bounds.y + bounds.height;
      switch (kind) {
         case FRACTION: {
            double y = closing.getBarY();
            context.drawLine(left, y, right, y);
            break;
         }
         case SQUARE_ROOT:
         case ROOT: {
            double x0 = closing.getRadicandX(), k = size / 12;
            context.drawLine(x0 - 8 * k, bottom - 6 * k, x0 - 5 * k, bottom);
            context.drawLine(x0 - 5 * k, bottom, x0 - 1, top);
            context.drawLine(x0 - 1, top, right, top);
            break;
         }
         case PARENTHESES:
            context.drawText("(", left, bottom - closing.getDescent(), size * bounds.height / closing.getLineHeight());
            break;
         case ABSOLUTE_VALUE:
            context.drawLine(left + 2, top, left + 2, bottom);
            break;
         default:
            break;
      }
   }
}
