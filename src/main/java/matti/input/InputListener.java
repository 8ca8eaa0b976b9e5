package matti.input;

public interface InputListener {
    default void keyTyped(InputField field, int key) {
        // Listeners that do not follow single keys leave this as it is.
        onCharTyped(field, (char) key);
    }

    /** keyTyped under the name the factor tree gives it. */
    default void onCharTyped(InputField field, char c) {
    }

    /** Enter was pressed in a number field the listener was added to: its answer is given. */
    default void submitAnswer(NumberField field) {
    }
}
