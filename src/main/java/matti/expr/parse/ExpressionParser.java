/*
 * Parses by recursive descent over the shared text s and cursor pos. parse resets both, then sum,
 * product, unary, power and atom call one another from loosest to tightest binding, each consuming
 * characters and building Expression nodes. The decimal separator persists between calls, so the
 * one-argument parse uses whatever an earlier overload set, '.' at first. Names are looked up in
 * the evaluator while parsing, so a variable or function must exist before its formula is parsed.
 */
package matti.expr.parse;

import matti.expr.parse.eval.Evaluator;
import matti.expr.parse.eval.Variable;
import matti.expr.parse.func.Function;

/**
 * Parses infix formulas such as "2x^2 + sin(a*x) - 1" into Expressions over the variables and
 * functions of an Evaluator. A product may be written without "*" (2x, 3(x+1), x sin x is not). Braces group as brackets
 * do: "x+{a}".
 */
public class ExpressionParser {

   private final Evaluator evaluator;
   private String s;
   private int pos;
   private char decimalSeparator = '.';

   public ExpressionParser(Evaluator evaluator) {
      this.evaluator = evaluator;
   }

   public Expression parse(matti.editor.model.Formula formula, char decimalSeparator) throws ParseException {
      return parse(formula == null ? "" : formula.getText(), decimalSeparator);
   }

   public Expression parse(String text, char decimalSeparator) throws ParseException {
      this.decimalSeparator = decimalSeparator;
      return parse(text);
   }

   public Expression parse(String text) throws ParseException {
      s = text == null ? "" : text;
      pos = 0;
      // Whitespace alone counts as empty, since peek skips it and returns 0 at the end.
      if (peek() == 0) throw new ParseException("Empty formula");
      Expression e = sum();
      // Text left over after a full sum, such as the ')' in "x)", is an error rather than ignored.
      if (peek() != 0) throw new ParseException("Unexpected '" + peek() + "'");
      return e;
   }

   /**
    * Skips whitespace by moving pos itself, so after a call pos is on the returned character.
    */
   private char peek() {
      while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) pos++;
      return pos < s.length() ? s.charAt(pos) : 0;
   }

   private Expression sum() throws ParseException {
      Expression e = product();
      // Left-associative: "5-2-1" builds (5-2)-1 = 2.
      for (char c = peek(); c == '+' || c == '-'; c = peek()) {
         pos++;
         e = new Expression.Binary(c, e, product());
      }
      return e;
   }

   private Expression product() throws ParseException {
      Expression e = unary();
      for (;;) {
         char c = peek();
         if (c == '*' || c == '/') {
            pos++;
            e = new Expression.Binary(c, e, unary());
         } else if (c == '(' || c == '{' || Character.isLetterOrDigit(c) || c == decimalSeparator) {
            e = new Expression.Binary('*', e, power());
         } else {
            return e;
         }
      }
   }

   private Expression unary() throws ParseException {
      char c = peek();
      // Signs bind looser than ^, since the operand goes through power: "-x^2" is -(x^2).
      if (c == '-') { pos++; return new Expression.Negation(unary()); }
      if (c == '+') { pos++; return unary(); }
      return power();
   }

   private Expression power() throws ParseException {
      Expression base = atom();
      if (peek() == '^') {
         pos++;
         // The exponent is read by unary, which recurses into power, so ^ is right-associative:
         // "2^3^2" is 2^9.
         return new Expression.Binary('^', base, unary());
      }
      return base;
   }

   private Expression atom() throws ParseException {
      char c = peek();
      if (c == '(' || c == '{') {
         // Braces group as brackets do (a formula's parameters are written {a}).
         char close = c == '(' ? ')' : '}';
         pos++;
         Expression e = sum();
         if (peek() != close) throw new ParseException("Missing '" + close + "'");
         pos++;
         return e;
      }
      if (Character.isDigit(c) || c == decimalSeparator) {
         int start = pos;
         while (pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == decimalSeparator)) pos++;
         try {
            return new Expression.Number(Double.parseDouble(s.substring(start, pos).replace(decimalSeparator, '.')));
         } catch (NumberFormatException ex) {
            throw new ParseException("Bad number " + s.substring(start, pos));
         }
      }
      if (Character.isLetter(c)) {
         int start = pos;
         while (pos < s.length() && Character.isLetter(s.charAt(pos))) pos++;
         String name = s.substring(start, pos);
         if (name.equals("pi")) return new Expression.Number(Math.PI);
         if (name.equals("e") && evaluator.getVariable("e") == null) return new Expression.Number(Math.E);
         // A built-in's argument is a single power, so "sin x^2" is sin(x^2) but "sin 2x" is
         // sin(2)*x.
         if (Expression.BuiltIn.isBuiltIn(name)) return new Expression.BuiltIn(name, power());
         Function f = evaluator.getFunction(name);
         // A defined function is called only when a bracket follows, and its argument is that
         // bracketed atom.
         if (f != null && peek() == '(') return new Expression.Call(f, atom());
         Variable v = evaluator.getVariable(name);
         if (v != null) return new Expression.VariableRef(v);
         // A run of one-letter variables is a product, e.g. "ax".
         if (name.length() > 1) {
            // Rewinds to just after the first letter so that product rereads the rest of the run
            // as further factors: with a and x known, "ax" parses as a*x.
            pos = start + 1;
            v = evaluator.getVariable(name.substring(0, 1));
            if (v != null) return new Expression.VariableRef(v);
         }
         throw new ParseException("Unknown name " + name);
      }
      throw new ParseException(c == 0 ? "Unexpected end" : "Unexpected '" + c + "'");
   }
}
