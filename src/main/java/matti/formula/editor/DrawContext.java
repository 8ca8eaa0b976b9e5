package matti.formula.editor;

import matti.geom.Point;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.GuiFonts;
import matti.gui.Graphics2;

/** Where a formula is drawn: the painting context and the formula's origin on its baseline. */
public class DrawContext {

   protected final Graphics2 graphics;
   protected final Point origin;

   public DrawContext(Graphics2 g, Point origin) {
      this.graphics = g;
      this.origin = origin == null ? new Point(0, 0) : origin;
   }

   public Graphics2 getGraphics() {
      return graphics;
   }

   public Point getOrigin() {
      return origin;
   }

   public void setColor(Color2 c) {
      graphics.setColor(c);
   }

   /** Text with its left end at (x, baseline), relative to the origin, in the formula font of the given size. */
   public void drawText(String s, double x, double baseline, double size) {
      graphics.setFont(new Font2(GuiFonts.getFontName(), 0, (int) Math.round(size)));
      graphics.drawString(s, (int) Math.round(origin.x + x), (int) Math.round(origin.y + baseline));
   }

   /** A line between two points relative to the origin. */
   public void drawLine(double x1, double y1, double x2, double y2) {
      graphics.drawSegment((int) Math.round(origin.x + x1), (int) Math.round(origin.y + y1),
                           (int) Math.round(origin.x + x2), (int) Math.round(origin.y + y2));
   }
}
