package matti.board;

public class RotateHandle extends matti.board.Handle {
}
