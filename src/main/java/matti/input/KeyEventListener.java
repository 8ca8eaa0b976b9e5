package matti.input;

/** Hears a number field (NumberField.addKeyEventListener): a character typed, and Enter. */
public interface KeyEventListener {
    default void onKeyEvent(KeyEvent field) {
    }

    default void onKeyTyped(KeyEvent field, char c) {
        onKeyEvent(field);
    }

    default void onKeyPressed(KeyEvent field) {
        onKeyEvent(field);
    }

    default void onKeyReleased(KeyEvent field) {
        onKeyEvent(field);
    }
}
