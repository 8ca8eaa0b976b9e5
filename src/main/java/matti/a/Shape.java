package matti.a;

/** A shape as the drag scenes see it: any object on the board, a widget too. */
public interface Shape extends matti.shape.Shape {
}
