/*
 * A mutable named number that Function.evaluate and FunctionPlot.update set temporarily and then
 * restore.
 */
package matti.expr.parse.eval;

/** A named value of an Evaluator. */
public class Variable {
   private final String name;
   private double value;

   public Variable(String name, double value) {
      this.name = name;
      this.value = value;
   }

   public String getName() { return name; }
   public double getValue() { return value; }
   public void setValue(double value) { this.value = value; }
}
