package matti.expr.core;

/** A plain character of an expression. */
public class CharToken extends Token {
   private final char c;
   public CharToken(char c) { this.c = c; }
   public char getChar() { return c; }
}
