package matti.math.expr.eval;

import matti.expr.parse.ExpressionParser;
import matti.expr.parse.ParseException;
import matti.math.expr.NumericValue;

/** Evaluates arithmetic typed in a field, e.g. "12", "3*4", "(2+4)/3". */
public class Evaluator {

   private final matti.expr.parse.eval.Evaluator names = new matti.expr.parse.eval.Evaluator();

   /** Text that does not parse gives NumericValue.NOT_A_NUMBER. */
   public NumericValue evaluate(String text) {
      try {
         return new NumericValue(new ExpressionParser(names).parse(text).evaluate());
      } catch (ParseException e) {
         return NumericValue.NOT_A_NUMBER;
      }
   }
}
