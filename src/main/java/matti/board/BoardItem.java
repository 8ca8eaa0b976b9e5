package matti.board;

/** Something that lives on a board. */
public interface BoardItem {
    Board getScene();
}
