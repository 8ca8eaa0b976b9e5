package matti.expr.plot;

import matti.editor.model.Formula;
import matti.geom.Point;
import matti.gui.Color2;
import matti.expr.parse.eval.Evaluator;
import matti.gui.CoordinatePanel;

/** The graph of an expression in x on a coordinate panel, over its full domain or a part of it. */
public class FunctionPlot extends Plot {

   protected final CoordinatePanel panel;
   protected final Evaluator evaluator;
   protected Color2 color;
   protected boolean fullDomain = true;
   protected double domainMin, domainMax;
   protected boolean smoothing = false;
   protected Formula editorState;
   /** The slider's value at the last update. */
   protected double interval;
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
      x.setValue(old);
      points = p;
   }
}
