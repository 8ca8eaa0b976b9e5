package matti.expr.tokens;

import matti.expr.core.Token;

/** A token that stands for no text. */
public class BlankToken extends Token {
}
