package matti.math.plot;

import matti.geom.Point;
import matti.gui.Canvas2;
import matti.gui.Graphics2;
import matti.gui.Scene;
import matti.math.expr.vars.VariableTable;
import matti.plot.data.PlotData;

/** The curve y = f(x) of a compiled function, drawn on a scene in the scene's own units. */
public class FunctionPlot extends PlotData {
   protected final Scene scene;
   protected final VariableTable variables;

   /** The curve is drawn on the scene from now on. */
   public FunctionPlot(Scene scene, VariableTable variables) {
      this.scene = scene;
      this.variables = variables;
      ((Canvas2) scene).addDrawable(this);
   }

   /**
    * Draws the curve across the scene, one step a pixel wide. Points where f is not defined are
    * left out, and so are jumps taller than the scene (poles).
    */
   public void draw(Graphics2 g) {
      if (!visible || function == null) return;
      if (color != null) g.setColor(color);
      double x1 = scene.getX1(), x2 = scene.getX2();
      double step = Math.abs(scene.getPixelWidth());
      double height = Math.abs(scene.getY2() - scene.getY1());
      if (step <= 0) return;
      Point last = null;
      for (double x = Math.min(x1, x2); x <= Math.max(x1, x2); x += step) {
         double y = function.evaluate(x);
         if (Double.isNaN(y) || Double.isInfinite(y)) {
            last = null;
            continue;
         }
         Point p = new Point(x, y);
         if (last != null && Math.abs(y - last.y) <= height) g.drawLine(last, p);
         last = p;
      }
   }
}
