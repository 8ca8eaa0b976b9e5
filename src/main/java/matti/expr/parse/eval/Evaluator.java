package matti.expr.parse.eval;

import java.util.Hashtable;

import matti.expr.parse.Expression;
import matti.expr.parse.func.Function;

/** Holds the variables and the defined functions that parsed expressions refer to. */
public class Evaluator {

   private final Hashtable<String, Variable> variables = new Hashtable<String, Variable>();
   private final Hashtable<String, Function> functions = new Hashtable<String, Function>();

   /** Forgets the defined functions; the variables stay. */
   public void reset() {
      functions.clear();
   }

   /** Adds the variable, or sets it when it is there already. */
   public Variable addVariable(String name, double value) {
      Variable v = variables.get(name);
      if (v == null) {
         v = new Variable(name, value);
         variables.put(name, v);
      } else {
         v.setValue(value);
      }
      return v;
   }

   public Variable getVariable(String name) {
      return variables.get(name);
   }

   /** Sets a variable's value; a name not yet known is added. */
   public void setVariable(String name, double value) {
      addVariable(name, value);
   }

   /** Defines name(argument) = body; false when the body or the argument is missing. */
   public boolean defineFunction(String name, Expression body, Variable argument) {
      if (name == null || body == null || argument == null) return false;
      functions.put(name, new Function(name, body, argument));
      return true;
   }

   public Function getFunction(String name) {
      return functions.get(name);
   }
}
