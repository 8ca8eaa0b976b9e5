package nlvm.graph;

import matti.expr.core.CharToken;
import matti.expr.core.Expression;
import matti.expr.core.Token;
import matti.expr.tokens.BlankToken;
import matti.expr.tokens.BracketToken;
import matti.expr.tokens.CloseToken;
import matti.expr.tokens.EmptyToken;
import matti.expr.tokens.ExpressionToken;
import matti.expr.tokens.FunctionToken;
import matti.expr.tokens.GroupToken;
import matti.expr.tokens.OpenBraceToken;
import matti.expr.tokens.OpenParenToken;

public class FunctionXml
{
   matti.xml.ColorCodec xmlWriter = new matti.xml.ColorCodec();

   /**
    * Builds the body of the function XML by walking the tokens in order. Characters are copied as
    * XML text, and bracket pairs become "(" and ")". Any other token that is not blank, empty, a
    * group or a trailing marker becomes "<exp>" if it is an ExpressionToken and "</exp>"
    * otherwise. An expression already at its end gives "".
    */
   private static final String expressionToString(final Expression expression)
   {
      String rc = "";

      Token token = expression.first();
      while (!expression.atEnd())
      {
         if (token instanceof CharToken)
            rc = rc + matti.xml.ColorCodec.escape(String.valueOf(((CharToken) token).getChar()));
         else if (isOpeningToken(token))
            rc = rc + "(";
         else if (isClosingToken(token))
            rc = rc + ")";
         else if (!(token instanceof BlankToken)
                 && !(token instanceof EmptyToken)
                 && !(token instanceof GroupToken)
                 && !isTrailingMarker(token))
            if (token instanceof ExpressionToken)
               rc = rc + "<exp>";
            else
               rc = rc + "</exp>";

         token = expression.next();
      }

      return rc;
   }

   public static String functionToXml(
           final String str, final Expression expression)
   {
      String rc = expressionToString(expression);
      if (rc != null)
         return "<function name='" + matti.xml.ColorCodec.escape(str) + "'>" + rc + "</function>";

      return null;
   }

   private static final boolean isOpeningToken(final Token token)
   {
      return token instanceof OpenParenToken
              || token instanceof OpenBraceToken
              || token instanceof FunctionToken;
   }

   /**
    * A close token counts as a trailing marker only when it is matched to a GroupToken and is not
    * that group's end token. Such tokens add no text.
    */
   private static final boolean isTrailingMarker(final Token obj)
   {
      if (!(obj instanceof CloseToken))
         return false;

      if (!(((BracketToken) obj).getMatch() instanceof GroupToken))
         return false;

      return ((BracketToken) obj).getMatch().getEnd()
              != obj;
   }

   /**
    * A close token is written as ")" only when its match is a token that isOpeningToken writes as
    * "(", so the parentheses in the output stay balanced.
    */
   private static final boolean isClosingToken(final Token token)
   {
      if (!(token instanceof CloseToken))
         return false;

      return isOpeningToken(((BracketToken) token).getMatch());
   }
}
