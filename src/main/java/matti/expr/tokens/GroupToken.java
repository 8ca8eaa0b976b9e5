package matti.expr.tokens;

/** An opening token. */
public class GroupToken extends BracketToken {
}
