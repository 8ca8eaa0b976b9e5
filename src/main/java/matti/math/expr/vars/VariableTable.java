package matti.math.expr.vars;

import matti.expr.parse.eval.Evaluator;

/** The named values (x, a, b, c, ...) that compiled functions read. */
public class VariableTable {

   private final Evaluator evaluator = new Evaluator();

   public boolean contains(String name) {
      return evaluator.getVariable(name) != null;
   }

   public void add(String name, double value) {
      evaluator.addVariable(name, value);
   }

   public void set(String name, double value) {
      evaluator.setVariable(name, value);
   }

   public double get(String name) {
      return evaluator.getVariable(name).getValue();
   }

   /** The evaluator that holds the values, for parsing against them. */
   public Evaluator getEvaluator() {
      return evaluator;
   }
}
