/*
 * Parses the formula text of an edited node against the table's evaluator, then pairs the parsed
 * body with the evaluator's x variable in a PlotEditor.
 */
package matti.math.expr;

import matti.edit.node.Node;
import matti.expr.parse.ExpressionParser;
import matti.expr.parse.ParseException;
import matti.math.expr.vars.VariableTable;
import matti.plot.edit.PlotEditor;

/** Compiles an edited expression into a function of x over a variable table. */
public class ExpressionCompiler {

   private final VariableTable variables;

   public ExpressionCompiler(VariableTable variables) {
      this.variables = variables;
   }

   public PlotEditor compile(Node expression) throws ParseException {
      // x is added with value 0 only when it is missing, so the parser can resolve x without an
      // existing value being reset.
      if (!variables.contains("x")) variables.add("x", 0);
      matti.expr.parse.Expression body =
         new ExpressionParser(variables.getEvaluator()).parse(expression.toFormula());
      // The PlotEditor gets the parsed body and the x variable it varies.
      return new PlotEditor(body, variables.getEvaluator().getVariable("x"));
   }
}
