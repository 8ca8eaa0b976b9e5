package matti.expr.tokens;

/** A closing token, matched to the opening token it closes. */
public class CloseToken extends BracketToken {
   public CloseToken(BracketToken opening) {
      match = opening;
      if (opening != null) opening.setEnd(this);
   }
}
