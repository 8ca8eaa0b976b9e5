package matti.formula.editor;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

import matti.formula.model.CharacterNode;
import matti.formula.model.Formula;
import matti.formula.model.Node;
import matti.formula.nodes.ClosingNode;
import matti.formula.nodes.SeparatorNode;
import matti.formula.nodes.StructureNode;
import matti.geom.Rect;
import matti.gui.GuiFonts;

/**
 * Lays a formula out: gives every node its bounds relative to the origin on the baseline, and
 * measures the whole (width, and the extent above and below the baseline).
 */
public class Metrics {

   /** Point sizes of the font numbers 0, 1, 2, ...; larger numbers take the last size. */
   private static final int[] FONT_SIZES = { 12, 14, 16, 18, 20, 24, 28, 32 };

   private static final BufferedImage SCRATCH = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);

   protected Formula formula;
   protected int width, above, below;

   public static int fontSize(int fontNumber) {
      return FONT_SIZES[Math.max(0, Math.min(fontNumber, FONT_SIZES.length - 1))];
   }

   public void setFormula(Formula f) {
      formula = f;
   }

   public Formula getFormula() {
      return formula;
   }

   /** x is the extent above the baseline and y the extent below it. */
   public java.awt.Point getExtent() {
      return new java.awt.Point(above, below);
   }

   public int getWidth() {
      return width;
   }

   /** Lays the formula out again; nothing happens without a formula. */
   public void format() {
      if (formula == null) return;
      Box b = lay(0, formula.size(), fontSize(formula.getFontNumber()));
      width = (int) Math.ceil(b.w);
      above = (int) Math.ceil(b.a);
      below = (int) Math.ceil(b.d);
   }

   /** Width, ascent and descent of a laid-out row. */
   private static class Box {
      double w, a, d;
      Box(double w, double a, double d) { this.w = w; this.a = a; this.d = d; }
   }

   private FontMetrics metrics(double size) {
      Font f = new Font(GuiFonts.getFontName(), Font.PLAIN, (int) Math.max(1, Math.round(size)));
      return SCRATCH.getGraphics().getFontMetrics(f);
   }

   private void shift(int from, int to, double dx, double dy) {
      for (int i = from; i < to; i++) {
         Rect r = formula.nodeAt(i).getBounds();
         formula.nodeAt(i).setBounds(new Rect(r.x + dx, r.y + dy, r.width, r.height));
      }
   }

   /** Lays out nodes from..to-1 as one row starting at x 0 on baseline 0. */
   private Box lay(int from, int to, double size) {
      FontMetrics fm = metrics(size);
      double x = 0, a = fm.getAscent(), d = fm.getDescent();
      int i = from;
      while (i < to) {
         Node n = formula.nodeAt(i);
         if (n instanceof CharacterNode) {
            CharacterNode c = (CharacterNode) n;
            double w = fm.charWidth(c.getChar());
            c.setSize(size);
            c.setDescent(fm.getDescent());
            c.setBounds(new Rect(x, -fm.getAscent(), w, fm.getAscent() + fm.getDescent()));
            x += w;
            i++;
         } else if (n instanceof ClosingNode) {
            // A closing mark with no opening before it in this row takes no room.
            n.setSize(size);
            n.setBounds(new Rect(x, -fm.getAscent(), 0, fm.getAscent() + fm.getDescent()));
            i++;
         } else {
            StructureNode s = (StructureNode) n;
            int end = formula.indexOf(s.getClosing());
            if (end < i) end = to - 1;
            Box b = layStructure(s, i, end, x, size, fm);
            x += b.w;
            a = Math.max(a, b.a);
            d = Math.max(d, b.d);
            i = end + 1;
         }
      }
      return new Box(x, a, d);
   }

   /** Lays out the structure whose opening is at open and closing at close, from x on baseline 0. */
   private Box layStructure(StructureNode s, int open, int close, double x, double size, FontMetrics fm) {
      // the parts: ranges between the opening, the separators and the closing
      int[] starts = new int[2], ends = new int[2];
      int parts = 0, start = open + 1;
      for (int i = open + 1; i <= close && parts < 2; i++) {
         Node n = formula.nodeAt(i);
         if (i == close || (n instanceof SeparatorNode && ((SeparatorNode) n).getOpening() == s)) {
            starts[parts] = start;
            ends[parts] = i;
            parts++;
            start = i + 1;
         }
      }
      if (parts == 0) { starts[0] = ends[0] = open + 1; parts = 1; }
      ClosingNode closing = (ClosingNode) formula.nodeAt(close);
      double asc = fm.getAscent(), desc = fm.getDescent(), empty = size * 0.5;
      double w, top, bottom, barY = 0, radicandX = 0;
      s.setSize(size);
      closing.setSize(size);
      switch (s.getKind()) {
         case StructureNode.FRACTION: {
            Box num = lay(starts[0], ends[0], size);
            Box den = parts > 1 ? lay(starts[1], ends[1], size) : new Box(0, asc, desc);
            double nw = Math.max(num.w, empty), dw = Math.max(den.w, empty);
            w = Math.max(nw, dw) + 4;
            double axis = asc * 0.3;
            barY = -axis;
            shift(starts[0], ends[0], x + (w - num.w) / 2, -axis - 2 - num.d);
            if (parts > 1) shift(starts[1], ends[1], x + (w - den.w) / 2, -axis + 2 + den.a);
            top = -axis - 2 - num.d - num.a;
            bottom = -axis + 2 + den.a + den.d;
            break;
         }
         case StructureNode.POWER:
         case StructureNode.INDEX: {
            Box e = lay(starts[0], ends[0], size * 0.7);
            double dy = s.getKind() == StructureNode.POWER ? -asc * 0.45 : asc * 0.25;
            shift(starts[0], ends[0], x + 1, dy);
            w = Math.max(e.w, empty * 0.7) + 2;
            top = Math.min(-asc, dy - e.a);
            bottom = Math.max(desc, dy + e.d);
            break;
         }
         case StructureNode.SQUARE_ROOT:
         case StructureNode.ROOT: {
            boolean withDegree = s.getKind() == StructureNode.ROOT && parts > 1;
            int r = withDegree ? 1 : 0;
            Box rad = lay(starts[r], ends[r], size);
            double degW = 0;
            if (withDegree) {
               Box deg = lay(starts[0], ends[0], size * 0.6);
               degW = Math.max(deg.w, empty * 0.6);
               shift(starts[0], ends[0], x, -rad.a * 0.4 - deg.d);
            }
            double sign = size * 0.7;
            radicandX = x + degW + sign;
            shift(starts[r], ends[r], radicandX + 1, 0);
            w = degW + sign + Math.max(rad.w, empty) + 3;
            top = -rad.a - 3;
            bottom = rad.d;
            break;
         }
         default: {
            Box c = lay(starts[0], ends[0], size);
            double pw = s.getKind() == StructureNode.PARENTHESES ? fm.charWidth('(')
                      : s.getKind() == StructureNode.ABSOLUTE_VALUE ? 4 : 0;
            shift(starts[0], ends[0], x + pw, 0);
            w = Math.max(c.w, s.getKind() == StructureNode.DEFAULT ? 0 : empty) + 2 * pw;
            top = -c.a;
            bottom = c.d;
            break;
         }
      }
      // A fraction's separator and closing end its numerator and denominator: each covers its
      // part's half, so a press there puts the caret in that part, even when it is empty.
      boolean fraction = s.getKind() == StructureNode.FRACTION;
      s.setBounds(new Rect(x, top, 1, bottom - top));
      closing.setBounds(fraction ? new Rect(x, barY, w, bottom - barY) : new Rect(x + w - 1, top, 1, bottom - top));
      closing.setMeasures(barY, radicandX, desc, asc + desc);
      for (int i = open + 1; i < close; i++) {
         Node n = formula.nodeAt(i);
         if (n instanceof SeparatorNode && ((SeparatorNode) n).getOpening() == s) {
            n.setSize(size);
            n.setBounds(fraction ? new Rect(x, top, w, barY - top) : new Rect(x, barY, w, 0));
         }
      }
      return new Box(w, -top, bottom);
   }
}
