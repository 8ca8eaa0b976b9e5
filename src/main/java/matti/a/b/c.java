package matti.a.b;

/** A board shape as the obfuscated flip names it: every matti.board.Shape is one. */
public interface c {
}
