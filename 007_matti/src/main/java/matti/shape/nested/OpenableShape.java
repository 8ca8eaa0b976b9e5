package matti.shape.nested;

/** A shape that can be opened, i.e. turned over (Board.openShape); every polygon shape can. */
public interface OpenableShape {
}
