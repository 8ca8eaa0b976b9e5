package matti.expr.parse.func;

import matti.expr.parse.Expression;
import matti.expr.parse.eval.Variable;

/** A function defined by an expression in one argument variable. */
public class Function {
   private final String name;
   private final Expression body;
   private final Variable argument;

   public Function(String name, Expression body, Variable argument) {
      this.name = name;
      this.body = body;
      this.argument = argument;
   }

   public String getName() { return name; }
   public Expression getBody() { return body; }

   /** The value at x; the argument variable keeps its old value afterwards. */
   public double evaluate(double x) {
      double old = argument.getValue();
      argument.setValue(x);
      try {
         return body.evaluate();
      } finally {
         argument.setValue(old);
      }
   }
}
