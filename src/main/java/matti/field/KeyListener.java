package matti.field;

public interface KeyListener {
    void onStart();

    /** A character was typed into the field. */
    default void onTextTyped(EditField field, char key) {
        if (field instanceof KeyEvent) {
            onFieldTyped((KeyEvent) field, key);
        }
    }

    /** The field's answer was given (Enter). */
    default void onAnswerChanged(EditField field) {
        if (field instanceof KeyEvent) {
            onFieldSubmitted((KeyEvent) field);
        }
    }

    default void onFieldTyped(KeyEvent field, char key) {
    }

    default void onFieldSubmitted(KeyEvent field) {
    }
}
