package matti.expr.parse;

import matti.expr.parse.eval.Variable;
import matti.expr.parse.func.Function;

/**
 * A parsed expression: a tree of numbers, variables, operators and function calls, evaluated with
 * the current values of its variables.
 */
public abstract class Expression {

   public abstract double evaluate();

   /** How tightly the expression binds, for writing it back: + - 1, * / 2, ^ 3, anything else 4. */
   protected int precedence() { return 4; }

   /** The operand written as it stands, or in brackets when it binds looser than the given level. */
   protected static String operand(Expression e, int level) {
      return e.precedence() < level ? "(" + e + ")" : e.toString();
   }

   /** A constant. */
   public static class Number extends Expression {
      private final double value;
      public Number(double value) { this.value = value; }
      public double evaluate() { return value; }
      public String toString() { return matti.graph.NumberFormatter.format(value); }
   }

   /** A variable of the evaluator, read when evaluated. */
   public static class VariableRef extends Expression {
      private final Variable variable;
      public VariableRef(Variable variable) { this.variable = variable; }
      public double evaluate() { return variable.getValue(); }
      public String toString() { return variable.getName(); }
   }

   /** One of + - * / ^ on two operands. */
   public static class Binary extends Expression {
      private final char op;
      private final Expression left, right;
      public Binary(char op, Expression left, Expression right) {
         this.op = op;
         this.left = left;
         this.right = right;
      }
      public double evaluate() {
         double a = left.evaluate(), b = right.evaluate();
         switch (op) {
            case '+': return a + b;
            case '-': return a - b;
            case '*': return a * b;
            case '/': return a / b;
            default: return Math.pow(a, b);
         }
      }
      protected int precedence() { return op == '+' || op == '-' ? 1 : op == '^' ? 3 : 2; }
      /** The infix form, e.g. "x^2/4": the right operand of - and / is bracketed at the same level. */
      public String toString() {
         int p = precedence();
         return operand(left, op == '^' ? p + 1 : p) + op + operand(right, op == '^' ? p : op == '-' || op == '/' ? p + 1 : p);
      }
   }

   /** A negated operand. */
   public static class Negation extends Expression {
      private final Expression operand;
      public Negation(Expression operand) { this.operand = operand; }
      public double evaluate() { return -operand.evaluate(); }
      protected int precedence() { return 1; }
      public String toString() { return "-" + operand(operand, 2); }
   }

   /** A built-in function (sin, sqrt, ...) of one argument. */
   public static class BuiltIn extends Expression {
      private final String name;
      private final Expression argument;
      public BuiltIn(String name, Expression argument) {
         this.name = name;
         this.argument = argument;
      }
      public double evaluate() {
         double a = argument.evaluate();
         switch (name) {
            case "sin": return Math.sin(a);
            case "cos": return Math.cos(a);
            case "tan": return Math.tan(a);
            case "asin": case "arcsin": return Math.asin(a);
            case "acos": case "arccos": return Math.acos(a);
            case "atan": case "arctan": return Math.atan(a);
            case "sqrt": return Math.sqrt(a);
            case "abs": return Math.abs(a);
            case "ln": return Math.log(a);
            case "log": return Math.log10(a);
            case "exp": return Math.exp(a);
            case "floor": return Math.floor(a);
            case "ceil": return Math.ceil(a);
            case "round": return Math.round(a);
            default: return Math.signum(a);
         }
      }
      public String toString() { return name + "(" + argument + ")"; }
      public static boolean isBuiltIn(String name) {
         switch (name) {
            case "sin": case "cos": case "tan": case "asin": case "acos": case "atan":
            case "arcsin": case "arccos": case "arctan": case "sqrt": case "abs": case "ln":
            case "log": case "exp": case "floor": case "ceil": case "round": case "sign":
               return true;
            default:
               return false;
         }
      }
   }

   /** A call of a function defined in the evaluator, e.g. f(x+1). */
   public static class Call extends Expression {
      private final Function function;
      private final Expression argument;
      public Call(Function function, Expression argument) {
         this.function = function;
         this.argument = argument;
      }
      public double evaluate() { return function.evaluate(argument.evaluate()); }
      public String toString() { return function.getName() + "(" + argument + ")"; }
   }
}
