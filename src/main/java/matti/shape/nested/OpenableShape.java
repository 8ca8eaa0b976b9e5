package matti.shape.nested;

/** A shape that can be opened, i.e. turned over (Board.openShape); every polygon shape and every shape group can. */
public interface OpenableShape {
    void turnOver();
}
