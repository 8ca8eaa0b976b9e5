package matti.expr.tokens;

/** An opening token. */
public class ExpressionToken extends BracketToken {
}
