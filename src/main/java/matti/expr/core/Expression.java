package matti.expr.core;

import java.util.Vector;

import matti.expr.tokens.BracketToken;
import matti.expr.tokens.CloseToken;
import matti.expr.tokens.ExpressionToken;
import matti.expr.tokens.FunctionToken;
import matti.expr.tokens.GroupToken;
import matti.expr.tokens.OpenBraceToken;
import matti.expr.tokens.OpenParenToken;

/**
 * An edited expression: a row of tokens walked with first(), next() and atEnd(). The function
 * editors keep their graph in one, and the graph code compiles it.
 */
public class Expression {

   protected final Vector<Token> tokens = new Vector<Token>();
   protected int position = 0;

   /** Moves to the first token and returns it; null when there is none. */
   public Token first() {
      position = 0;
      return current();
   }

   /** Moves on one token and returns it; null past the end. */
   public Token next() {
      if (position < tokens.size()) position++;
      return current();
   }

   public Token current() {
      return position < tokens.size() ? tokens.elementAt(position) : null;
   }

   public boolean atEnd() {
      return position >= tokens.size();
   }

   public boolean isEmpty() {
      return tokens.isEmpty();
   }

   public int size() {
      return tokens.size();
   }

   public void add(Token t) {
      tokens.addElement(t);
   }

   public void clear() {
      tokens.removeAllElements();
      position = 0;
   }

   /**
    * The expression as an infix formula: an exponent group becomes "^(...)", a function "name(",
    * a group's inner closing marks nothing.
    */
   public String toFormula() {
      StringBuilder sb = new StringBuilder();
      for (Token t : tokens) {
         if (t instanceof CharToken) sb.append(((CharToken) t).getChar());
         else if (t instanceof FunctionToken) sb.append(((FunctionToken) t).getName()).append('(');
         else if (t instanceof OpenParenToken || t instanceof OpenBraceToken) sb.append('(');
         else if (t instanceof ExpressionToken) sb.append("^(");
         else if (t instanceof CloseToken) {
            if (!(((BracketToken) t).getMatch() instanceof GroupToken)) sb.append(')');
         }
      }
      return sb.toString();
   }

   public String toString() {
      return toFormula();
   }
}
