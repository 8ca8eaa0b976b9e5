package matti.input;

/** Hears an answer field: each character typed (through InputListener) and Enter. */
public interface KeyListener extends InputListener {
    default void keyTyped(InputField field, int key) {
        onAnswerTyped(field, (char) key);
    }

    default void onAnswerTyped(InputField field, char key) {
    }

    /** Enter was pressed in the field: its answer is given. */
    default void onAnswerEntered(InputField field) {
    }
}
