package matti.board;

public interface SelectionListener {
}
