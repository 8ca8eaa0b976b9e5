package matti.expr.tokens;

import matti.expr.core.Token;

/**
 * An opening or closing token. An opening token's match is itself and its end is its closing
 * token; a closing token's match is the opening token it closes.
 */
public class BracketToken extends Token {
   protected BracketToken match = this;
   protected Token end;

   public BracketToken getMatch() { return match; }
   public void setMatch(BracketToken t) { match = t; }
   public Token getEnd() { return end == null ? this : end; }
   public void setEnd(Token t) { end = t; }
}
