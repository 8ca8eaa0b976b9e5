package matti.expr.tokens;

/** An opening token. */
public class OpenBraceToken extends BracketToken {
}
