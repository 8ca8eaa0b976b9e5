package matti.expr.entry;

import matti.expr.parse.Expression;

/** An entry of a function list: defined once it has an expression. */
public class Entry {
   protected Expression expression;

   public boolean isDefined() { return expression != null; }
   public Expression getExpression() { return expression; }
   public void setExpression(Expression e) { expression = e; }
}
