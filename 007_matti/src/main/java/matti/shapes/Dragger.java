package matti.shapes;

public class Dragger extends matti.board.Transformation {
}
