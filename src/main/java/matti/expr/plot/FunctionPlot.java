package matti.expr.plot;

import matti.editor.model.Formula;
import matti.geom.Point;
import matti.gui.Color2;
import matti.expr.parse.eval.Evaluator;
import matti.gui.CoordinatePanel;

/** The graph of an expression in x on a coordinate panel, over its full domain or a part of it. */
public class FunctionPlot extends Plot implements matti.gui.Drawable {

   protected final CoordinatePanel panel;
   protected final Evaluator evaluator;
   protected Color2 color;
   protected boolean fullDomain = true;
   protected double domainMin, domainMax;
   protected boolean smoothing = false;
   protected Formula editorState;
   /** The slider's value at the last update, and the function's value there (NaN off the plotted domain). */
   protected double interval, mark = Double.NaN;
   /** The computed points, x and y by turns. */
   protected double[] points = new double[0];

   public FunctionPlot(CoordinatePanel panel, Evaluator evaluator) {
      this.panel = panel;
      this.evaluator = evaluator;
   }

   public Color2 getColor() { return color; }
   public void setColor(Color2 c) { color = c; }

   /** The plot is drawn on its full domain until a domain is set. */
   public boolean isFullDomain() { return fullDomain; }

   public void setDomain(double min, double max) {
      domainMin = min;
      domainMax = max;
      fullDomain = false;
   }

   public void clearDomain() { fullDomain = true; }

   /** The domain as the point (min, max). */
   public Point getDomain() { return new Point(domainMin, domainMax); }

   public void setSmoothing(boolean b) { smoothing = b; }

   /** The editor content the plot was made from. */
   public Formula getEditorState() { return editorState; }
   public void setEditorState(Formula f) { editorState = f; }

   /** Drops the computed points. */
   public void clear() {
      points = new double[0];
      mark = Double.NaN;
   }

   public double[] getPoints() {
      return points;
   }

   public double getInterval() {
      return interval;
   }

   /**
    * Recomputes the points over the panel's range (or the domain set) in 200 steps, and keeps the slider's
    * value, the x that the graph marks.
    */
   public void update(double interval) {
      this.interval = interval;
      matti.expr.parse.eval.Variable x = evaluator.getVariable("x");
      if (expression == null || x == null) {
         clear();
         return;
      }
      double from = fullDomain ? panel.getRangeStart() : domainMin;
      double to = fullDomain ? panel.getRangeEnd() : domainMax;
      int steps = 200;
      double old = x.getValue();
      double[] p = new double[2 * (steps + 1)];
      for (int i = 0; i <= steps; i++) {
         double xv = from + (to - from) * i / steps;
         x.setValue(xv);
         p[2 * i] = xv;
         p[2 * i + 1] = expression.evaluate();
      }
      x.setValue(interval);
      mark = interval >= Math.min(from, to) && interval <= Math.max(from, to) ? expression.evaluate() : Double.NaN;
      x.setValue(old);
      points = p;
   }

   /** Only an enabled plot is drawn. */
   public boolean isVisible() { return isEnabled(); }

   /**
    * The computed points joined in the plot's colour, in the world units of the panel's scene
    * (smoothed when smoothing is on). A point where the function is undefined, or far off the
    * panel, breaks the curve. A dot marks the curve at the slider's x.
    */
   public void draw(matti.gui.Graphics2 g) {
      if (!(panel instanceof matti.gui.Scene)) return;
      matti.gui.Scene scene = (matti.gui.Scene) panel;
      java.awt.Graphics awt = g.getAwtGraphics();
      if (awt instanceof java.awt.Graphics2D) {
         ((java.awt.Graphics2D) awt).setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING,
               smoothing ? java.awt.RenderingHints.VALUE_ANTIALIAS_ON : java.awt.RenderingHints.VALUE_ANTIALIAS_OFF);
      }
      g.setColor((java.awt.Color) (color != null ? color : Color2.BLACK));
      double limit = 10.0 * (scene.getHeight() + scene.getWidth());
      for (int i = 2; i + 1 < points.length; i += 2) {
         double x1 = scene.worldToScreenX(points[i - 2]), y1 = scene.worldToScreenY(points[i - 1]);
         double x2 = scene.worldToScreenX(points[i]), y2 = scene.worldToScreenY(points[i + 1]);
         if (Math.abs(y1) < limit && Math.abs(y2) < limit) {
            g.drawScreenLine((int) Math.round(x1), (int) Math.round(y1), (int) Math.round(x2), (int) Math.round(y2));
         }
      }
      double my = scene.worldToScreenY(mark);
      if (Math.abs(my) < limit) {
         g.fillOval((int) Math.round(scene.worldToScreenX(interval)) - 3, (int) Math.round(my) - 3, 7, 7);
      }
   }
}
