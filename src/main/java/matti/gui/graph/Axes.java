package matti.gui.graph;

import matti.geom.Point;

/**
 * Coordinate axes over [xMin, xMax] x [yMin, yMax], with a label for each axis; drawn in the world
 * units of the scene holding it, with a tick at each whole unit.
 */
public class Axes implements matti.gui.Drawable {
   public double xMin, xMax, yMin, yMax;
   public String xLabel = "x";
   public String yLabel = "y";

   public Axes(double xMin, double xMax, double yMin, double yMax) {
      this.xMin = xMin;
      this.xMax = xMax;
      this.yMin = yMin;
      this.yMax = yMax;
   }

   public void draw(matti.gui.Graphics2 g) {
      g.setColor(matti.gui.Color2.GRAY);
      g.drawLine(new Point(xMin, 0), new Point(xMax, 0));
      g.drawLine(new Point(0, yMin), new Point(0, yMax));
      for (double t = Math.ceil(xMin); t <= xMax; t++) {
         g.drawScreenLine(g.toPixelX(t), g.toPixelY(0) - 2, g.toPixelX(t), g.toPixelY(0) + 2);
      }
      for (double t = Math.ceil(yMin); t <= yMax; t++) {
         g.drawScreenLine(g.toPixelX(0) - 2, g.toPixelY(t), g.toPixelX(0) + 2, g.toPixelY(t));
      }
      if (xLabel != null && xLabel.length() > 0) {
         g.drawString(xLabel, new Point(xMax, 0));
      }
      if (yLabel != null && yLabel.length() > 0) {
         g.drawString(yLabel, new Point(0, yMax));
      }
   }
}
