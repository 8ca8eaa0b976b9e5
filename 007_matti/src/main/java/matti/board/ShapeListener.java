package matti.board;

public interface ShapeListener {
}
