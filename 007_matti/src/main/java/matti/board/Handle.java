package matti.board;

public class Handle extends matti.board.Transformation {
}
