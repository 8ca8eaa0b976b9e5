package matti.shape;

/** Anything a board can hold: a board shape, or a widget standing in for one. */
public interface Shape {
}
