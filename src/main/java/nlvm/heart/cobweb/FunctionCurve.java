package nlvm.heart.cobweb;

import matti.gui.Color2;
import matti.gui.Graphics2;
import matti.gui.Widget;

/**
 * Draws a cobweb function over [0,1].
 *
 * A function curve consists of successive segments of equal length.
 */
class FunctionCurve extends Widget
{
   // Plotting step
   private double step;

   // The function
   private boolean logistic = false;

   // The function parameter
   private double rate = 0.9;

   // Function range
   private double minX = 0,
           maxX = 1;

   // Color
   private Color2 color = Color2.PLOT;

   /**
    * Draws a polyline from minX in steps of step. Because the steps are added up in floating
    * point, the last point may fall short of maxX by less than one step.
    */
   public void draw(final Graphics2 g)
   {
      g.setColor(color);

      matti.geom.Point pt = new matti.geom.Point(minX, evaluate(minX));
      g.moveTo(pt);
      for (double loop = minX + step; loop <= maxX; loop += step)
      {
         pt.x = loop;
         pt.y = evaluate(loop);
         g.lineTo(pt);
      }
   }

   /**
    * Logistic is rate*x*(1-x), with a peak of rate/4 at x 0.5. Tent is rate*(1-2|0.5-x|), which is
    * 0 at 0 and 1 and reaches rate at 0.5. For example, rate 0.65 at x 0.25 gives 0.325.
    */
   public double evaluate(final double in)
   {
      if (logistic)
         return rate * in * (1 - in);

      return rate * (1 - 2 * Math.abs(0.5 - in));
   }

   public void setLogistic(final boolean state)
   {
      logistic = state;
   }

   public void setRate(final double in)
   {
      rate = in;
   }

   /**
    * stepX must be positive; with zero, the loop in draw never ends.
    */
   public FunctionCurve(final double stepX)
   {
      step = stepX;
   }
}
