package matti.formula.nodes;

import matti.formula.editor.DrawContext;

/**
 * The mark that ends a structure. It counts as a structure of its own whose closing is itself, so
 * a walk over a formula can treat every mark alike. Metrics leaves here the measures that drawing
 * the structure needs.
 */
public class ClosingNode extends StructureNode {

   protected final StructureNode opening;
   protected double barY, radicandX, descent, lineHeight = 1;

   public ClosingNode(StructureNode opening) {
      super(opening.getKind());
      this.opening = opening;
      this.closing = this;
      opening.setClosing(this);
   }

   public StructureNode getOpening() {
      return opening;
   }

   public double getBarY() { return barY; }
   public double getRadicandX() { return radicandX; }
   public double getDescent() { return descent; }
   public double getLineHeight() { return lineHeight; }

   /** Metrics sets where the fraction bar lies, where a root's radicand starts, and the font's measures. */
   public void setMeasures(double barY, double radicandX, double descent, double lineHeight) {
      this.barY = barY;
      this.radicandX = radicandX;
      this.descent = descent;
      this.lineHeight = lineHeight <= 0 ? 1 : lineHeight;
   }

   public void draw(DrawContext context) {
      double right = bounds.x + bounds.width;
      double top = opening.getBounds().y, bottom = opening.getBounds().y + opening.getBounds().height;
      if (kind == PARENTHESES) {
         context.drawText(")", bounds.x, bottom - descent, opening.getSize() * (bottom - top) / lineHeight);
      } else if (kind == ABSOLUTE_VALUE) {
         context.drawLine(right - 2, top, right - 2, bottom);
      }
   }
}
