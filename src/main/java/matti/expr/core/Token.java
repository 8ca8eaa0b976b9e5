package matti.expr.core;

/** One element of an Expression: a character, a bracket, a group mark. */
public class Token {
}
