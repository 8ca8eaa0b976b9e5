package matti.expr.tokens;

/** An opening token. */
public class OpenParenToken extends BracketToken {
}
