package matti.shape.nested;

public class OpenableShape extends matti.board.PolygonShape {
}
