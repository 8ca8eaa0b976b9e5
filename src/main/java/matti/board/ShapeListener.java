package matti.board;

/**
 * Hears presses and releases on a Board's shapes (added with addShapeListener). Each board
 * implements the forms it needs; a press is also told as onPegClicked.
 */
public interface ShapeListener {
    default void shapePressed(Shape shape) {
        onPegClicked(shape);
    }

    default void shapeReleased(Shape shape) {
        goTo(shape);
    }

    /** shapeReleased under the name a block board gives it. */
    default void goTo(Shape shape) {
    }

    default void onPegClicked(Shape shape) {
    }

    default void onPegLongPress(Shape shape) {
    }
}
