package matti.board;

/** Hears when a board's selected shape changes: the one selected before is deselected first. */
public interface SelectionListener {
    void shapeSelected(Shape shape);

    void shapeDeselected(Shape shape);
}
