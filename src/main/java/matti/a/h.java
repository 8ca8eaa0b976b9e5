package matti.a;

/** A polygon shape, as the obfuscated board classes name it. */
public interface h extends f {
}
