/*
 * Turns text and group calls into tokens on one Expression, keeping a stack of open brackets so
 * each close token is built from the bracket it ends.
 */
package matti.text.write;

import java.util.Stack;

import matti.expr.core.CharToken;
import matti.expr.core.Expression;
import matti.expr.tokens.BracketToken;
import matti.expr.tokens.CloseToken;
import matti.expr.tokens.ExpressionToken;
import matti.expr.tokens.OpenParenToken;

/** Appends text and groups to an Expression; "(" and ")" become matched bracket tokens. */
public class TextWriter {

   private final Expression out;
   private final Stack<BracketToken> open = new Stack<BracketToken>();

   public TextWriter(Expression out) {
      this.out = out;
   }

   public void write(String s) {
      if (s == null) return;
      for (int i = 0; i < s.length(); i++) {
         char c = s.charAt(i);
         if (c == '(') {
            BracketToken t = new OpenParenToken();
            open.push(t);
            out.add(t);
         } else if (c == ')' && !open.isEmpty() && open.peek() instanceof OpenParenToken) {
            out.add(new CloseToken(open.pop()));
         } else if (!Character.isWhitespace(c)) {
            out.add(new CharToken(c));
         }
      }
   }

   public void openGroup() {
      BracketToken t = new ExpressionToken();
      open.push(t);
      out.add(t);
   }

   /** Closes the innermost open group; unclosed brackets inside it are closed with it. */
   public void closeGroup() {
      // With no group open, this pops and closes every open bracket, leaving the stack empty.
      while (!open.isEmpty()) {
         BracketToken t = open.pop();
         out.add(new CloseToken(t));
         if (t instanceof ExpressionToken) return;
      }
   }
}
