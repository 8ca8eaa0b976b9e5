package matti.plot.edit;

import matti.expr.parse.Expression;
import matti.expr.parse.eval.Variable;

/** A compiled function y = f(x) that a plot draws. */
public class PlotEditor {
   private final Expression body;
   private final Variable x;

   public PlotEditor(Expression body, Variable x) {
      this.body = body;
      this.x = x;
   }

   /** f(x); x keeps its old value afterwards. */
   public double evaluate(double value) {
      double old = x.getValue();
      x.setValue(value);
      try {
         return body.evaluate();
      } finally {
         x.setValue(old);
      }
   }
}
